/*
 * RemoveSongClickListener calls onDataChanged after a song leaves the playing queue.
 */
package com.music.playerclassic.adapter;

public interface QueueChangeListener {
    void onDataChanged();
}
