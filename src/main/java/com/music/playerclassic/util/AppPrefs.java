/*
 * Wraps the app's default SharedPreferences in a process-wide singleton that reads and writes
 * theme, sort-order, download-list and play-count settings. Each getter falls back to a fixed
 * default when its key has never been written, so callers get a usable value on first launch. The
 * preferences field is public, so other classes such as SaveStartPageTask write their own keys
 * into the same store.
 */
package com.music.playerclassic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

public final class AppPrefs {
    private static AppPrefs instance;
    public SharedPreferences preferences;

    private AppPrefs(final Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static final AppPrefs getInstance(final Context context) {
        if (instance == null)
            instance = new AppPrefs(context.getApplicationContext());
        return instance;
    }

    public final String getThemeSetting() {
        return preferences.getString("theme_preference", "light");
    }

    public final void saveString(final String key, final String value) {
        final SharedPreferences preferences = this.preferences;
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public final String getArtistSortOrder() {
        return preferences.getString("artist_sort_order", MediaStore.Audio.Artists.ARTIST);
    }

    public final String getAlbumSortOrder() {
        return preferences.getString("album_sort_order", MediaStore.Audio.Albums.ALBUM);
    }

    public final String getFolderSortOrder() {
        return preferences.getString("folder_sort_order", "folder");
    }

    public final String getSongSortOrder() {
        // The default is an SQL ORDER BY fragment that puts the most recently added songs first.
        return preferences.getString("song_sort_order", MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }

    public final String getDownloadingSortType() {
        // Returns null, not a default, until a value has been saved.
        return preferences.getString("downloadingSortType", null);
    }

    public final void setDownloadingSortType(final String downloadingSortType) {
        preferences.edit().putString("downloadingSortType", downloadingSortType).apply();
    }

    public final String getDownloadedSortType() {
        return preferences.getString("downloadedSortType", null);
    }

    public final void setDownloadedSortType(final String downloadedSortType) {
        // commit writes to disk synchronously on the calling thread, unlike the apply used by the
        // other setters.
        preferences.edit().putString("downloadedSortType", downloadedSortType).commit();
    }

    public final boolean isDeleteFile() {
        return preferences.getBoolean("isDeleteFile", false);
    }

    public final void setDeleteFile(final boolean isDeleteFile) {
        preferences.edit().putBoolean("isDeleteFile", isDeleteFile).apply();
    }

    public final int getHistorySongPlaySum() {
        return preferences.getInt("historySongWasPlaySum", 0);
    }
}
