/*
 * Downloads screen on BaseTabFragment with three tabs in this order: downloaded music, downloaded
 * video and in-progress downloads. Once the activity is created it counts the rows returned by the
 * download query and opens the in-progress tab if there are any; otherwise it picks music or video
 * from the intent's "isMp3" extra, defaulting to music. The action bar title is set to the
 * downloads string on every resume.
 */
package com.music.playerclassic.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easy.downloader.downloads.query.DownloadQueries;
import com.music.playerclassic.R;
import com.music.playerclassic.listbase.BaseTabFragment;

import java.util.Locale;

/**
 * 下载界面*/
public class DownloadTabsFragment extends BaseTabFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stays 0 with no activity or no cursor, which leads to the intent-based choice below.
        int totalSize = 0;
        if (getActivity() == null) {
            totalSize = 0;
        } else {
            Cursor c = DownloadQueries.queryDownloads("_id", true);
            if (c == null) {
                totalSize = 0;
            } else {
                // Only the row count is needed; the cursor is closed right after.
                totalSize += c.getCount();
            }
            if (c != null) {
                c.close();
            }
        }
        if (totalSize > 0) {
            // Index 2 is the DownloadingListFragment tab, following the order in setupTabs.
            viewPager.setCurrentItem(2);
        } else {
            Intent intent = getActivity().getIntent();
            // A missing intent or a missing extra both count as true, choosing the music tab at
            // index 0.
            final boolean b = intent != null ? intent.getBooleanExtra("isMp3", true) : true;
            if (b) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.dls);
    }

    /**
     * The order of addFragment calls fixes the tab indices 0, 1 and 2 used in onActivityCreated.
     */
    @Override
    public final void setupTabs() {
        // Added with no arguments, so this instance lists music.
        pagerAdapter.addFragment(new DownloadedFragment(),
                getString(R.string.dled_music).toUpperCase(Locale.US));
        // DownloadedFragment lists music unless its "title" argument says VIDEO.
        DownloadedFragment videoFragment = new DownloadedFragment();
        Bundle args = new Bundle();
        args.putString("title", "VIDEO");
        videoFragment.setArguments(args);
        pagerAdapter.addFragment(videoFragment,
                getString(R.string.dled_video).toUpperCase(Locale.US));
        pagerAdapter.addFragment(new DownloadingListFragment(),
                getString(R.string.dling).toUpperCase(Locale.US));
    }
}
