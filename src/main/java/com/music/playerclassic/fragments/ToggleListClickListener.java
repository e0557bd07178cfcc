package com.music.playerclassic.fragments;

import android.view.View;

final class ToggleListClickListener implements View.OnClickListener {
    final DownloadedFragment fragment;

    ToggleListClickListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Hides the recommendation panel, shows the download list, and records in recommendHidden that
        // the full list is now showing.
        this.fragment.recommendMusicLayout.setVisibility(View.GONE);
        this.fragment.contentLayout.setVisibility(View.VISIBLE);
        this.fragment.recommendHidden = true;
    }
}
