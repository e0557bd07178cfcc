/*
 * Declares a final class with no fields or methods.
 */
package com.music.playerclassic.util;

public final class EmptyHolder {
}
