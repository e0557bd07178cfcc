package com.music.playerclassic.model;

import java.util.List;

/**
 * A folder that holds music: its name, its full path and the songs directly inside it.
 */
public final class Folder {
    public final String title;
    public final String path;
    public final List<Song> songs;

    public Folder(String title, String path, List<Song> songs) {
        this.title = title;
        this.path = path;
        this.songs = songs;
    }
}
