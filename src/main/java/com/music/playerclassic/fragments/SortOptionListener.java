/*
 * Applies a choice from the artist sort dialog: it saves the order string for the chosen index,
 * hides the fast scroller's letter bubble only for the track-count order, and reloads the artists.
 */
package com.music.playerclassic.fragments;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.HashMap;

final class SortOptionListener implements MaterialDialog.ListCallbackSingleChoice {
    final ArtistListFragment fragment;
    final HashMap sortOrders;
    SortOptionListener(ArtistListFragment fragment, HashMap sortOrders ) {
        this.fragment = fragment;
        this.sortOrders = sortOrders;
    }
    @Override
    public final boolean onSelection(MaterialDialog dialog, View itemView, final int which, CharSequence text) {
        // Example: which 1 maps to "number_of_tracks DESC", saved under "artist_sort_order", the
        // key ArtistListFragment reads back through getArtistSortOrder.
        fragment.settings.saveString("artist_sort_order", (String) sortOrders.get(which));// 保存排序方式
        if (sortOrders.get(which).equals("number_of_tracks DESC")) {
            fragment.fastScroller.setBuddleShow(false); // 按歌曲数量排序隐藏左侧字母
        } else {
            fragment.fastScroller.setBuddleShow(true);
        }
        fragment.reloadArtists();
        // Returning true accepts the selection in the dialog.
        return true;
    }
}
