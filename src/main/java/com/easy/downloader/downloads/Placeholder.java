/*
 * An empty final class with no fields, methods or behavior.
 */
package com.easy.downloader.downloads;

public final class Placeholder {
}
