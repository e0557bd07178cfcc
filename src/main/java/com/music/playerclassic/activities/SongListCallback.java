package com.music.playerclassic.activities;

import com.music.playerclassic.models.Song;

import java.util.List;

public interface SongListCallback {
    void onSongsChanged(List<Song> list);
}
