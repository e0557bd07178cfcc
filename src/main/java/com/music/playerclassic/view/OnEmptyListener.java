/*
 * Interface with no methods, held by RecyclerViewEmptySupport as its empty listener.
 */
package com.music.playerclassic.view;

public interface OnEmptyListener {
}
