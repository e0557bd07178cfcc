/*
 * Callback that receives a list of songs whenever that list changes.
 */
package com.music.playerclassic.activities;

import com.music.playerclassic.model.Song;

import java.util.List;

public interface SongListCallback {
    void onSongsChanged(List<Song> list);
}
