/*
 * Declares an interface with no methods; AdIdFetcher's constructor takes one.
 */
package com.music.playerclassic.util;

public interface AdIdCallback {

}
