/*
 * Applies a choice from the song sort dialog. It saves the chosen key under song_sort_order, sets
 * the fast scroller's bubble and reloads the songs.
 */
package com.music.playerclassic.fragments;

import java.util.HashMap;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class SongSortListener implements MaterialDialog.ListCallbackSingleChoice {
    final SongsFragment fragment;
    /**
     * Maps the dialog row to its sort key, as built in SongsFragment.onOptionsItemSelected. The
     * map is a raw type, so values are cast on read.
     */
    final HashMap sortKeys;

    SongSortListener(SongsFragment fragment, HashMap sortKeys) {
        this.fragment = fragment;
        this.sortKeys = sortKeys;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        this.fragment.prefs.saveString("song_sort_order", (String) sortKeys.get(which));
        // Only the "date_added DESC" key hides the bubble, which is the same rule
        // SongsFragment.onCreateView applies.
        if (sortKeys.get(which).equals("date_added DESC")) {
            this.fragment.fastScroller.setBuddleShow(false);
        } else {
            this.fragment.fastScroller.setBuddleShow(true);
        }
        this.fragment.loadSongs();
        return true;
    }

}
