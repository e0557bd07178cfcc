/*
 * Handles a choice in the album sort dialog. It saves the chosen sort key in preferences, sets the
 * fast scroller's bubble and reloads the album list.
 */
package com.music.playerclassic.fragments;

import java.util.HashMap;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class AlbumSortListener implements MaterialDialog.ListCallbackSingleChoice {
    final AlbumsFragment fragment;
    /**
     * Maps the dialog row index to its sort key string, as built in
     * AlbumsFragment.onOptionsItemSelected. The map is a raw type, so values are cast on read.
     */
    final HashMap sortKeys;

    AlbumSortListener(AlbumsFragment fragment, HashMap sortKeys) {
        this.fragment = fragment;
        this.sortKeys = sortKeys;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        this.fragment.prefs.saveString("album_sort_order", (String) sortKeys.get(which));
        // Only the "numsongs DESC" key hides the bubble, which is the same rule
        // AlbumsFragment.onCreateView applies when the list first opens.
        if (sortKeys.get(which).equals("numsongs DESC")) {
            this.fragment.fastScroller.setBuddleShow(false);
        } else {
            this.fragment.fastScroller.setBuddleShow(true);
        }
        this.fragment.loadAlbums();
        return true;
    }
}
