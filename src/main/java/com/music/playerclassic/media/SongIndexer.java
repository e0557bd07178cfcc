package com.music.playerclassic.media;

import android.content.Context;

import com.music.playerclassic.model.Folder;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The index of the library by folder: which folders hold songs, and which songs each holds.
 */
public final class SongIndexer {
    private static ArrayList<Folder> folders = new ArrayList<>();

    /**
     * Rebuilds the folder index from the songs the song list shows (TrackQuery.getAllTracks).
     */
    public static synchronized void buildIndex(Context context) {
        Map<String, List<Song>> byFolder = new LinkedHashMap<>();
        for (Song song : TrackQuery.getAllTracks(context)) {
            if (song.path == null) continue;
            String parent = new File(song.path).getParent();
            if (parent == null) continue;
            List<Song> songs = byFolder.get(parent);
            if (songs == null) {
                songs = new ArrayList<>();
                byFolder.put(parent, songs);
            }
            songs.add(song);
        }
        ArrayList<Folder> index = new ArrayList<>();
        for (Map.Entry<String, List<Song>> entry : byFolder.entrySet()) {
            index.add(new Folder(new File(entry.getKey()).getName(), entry.getKey(), entry.getValue()));
        }
        folders = index;
    }

    /**
     * The folders that hold music, freshly indexed, in the folder sort setting's order: by name
     * ("folder") or by number of songs, most first ("folder_song_number").
     */
    public static synchronized ArrayList<Folder> getFolders(Context context) {
        buildIndex(context);
        ArrayList<Folder> sorted = new ArrayList<>(folders);
        if ("folder_song_number".equals(AppPrefs.getInstance(context).getFolderSortOrder())) {
            Collections.sort(sorted, new Comparator<Folder>() {
                @Override
                public int compare(Folder a, Folder b) {
                    return b.songs.size() - a.songs.size();
                }
            });
        } else {
            Collections.sort(sorted, new Comparator<Folder>() {
                @Override
                public int compare(Folder a, Folder b) {
                    return a.title.compareToIgnoreCase(b.title);
                }
            });
        }
        return sorted;
    }
}
