/*
 * Handles the downloaded list's play button. It posts an ActivityRunnable, then turns the title's
 * downloads (ordered by last_modified_timestamp, flag true) into track ids via TrackQuery. It
 * plays them all from index 0 under SortOrder.Downloadedlist, then sets repeat mode 0 and shuffle
 * mode 1.
 */
package com.music.playerclassic.fragments;

import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import com.easy.downloader.downloads.query.DownloadQueries;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.media.TrackQuery;
import com.music.playerclassic.util.SortOrder;

final class DownloadedPlayClickListener implements View.OnClickListener
{
    final DownloadedFragment fragment;

    DownloadedPlayClickListener(DownloadedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        // Posted rather than run directly, so the runnable executes after this click handler
        // returns.
        new Handler().post(new ActivityRunnable(this));
        Cursor downloadsCursor = DownloadQueries.queryDownloadsByMimeType("last_modified_timestamp", true, this.fragment.title);
        long[] longs = TrackQuery.getTrackIdsByPath(this.fragment.getActivity(), downloadsCursor);
        MusicPlayer.playAll(this.fragment.getActivity(), longs, 0, -1L, SortOrder.Downloadedlist, false);
        MusicPlayer.setRepeatMode(0);
        MusicPlayer.setShuffleMode(1);
    }
}
