/*
 * Retries the popular-music load from the empty screen by showing the loading view and restarting
 * loader 0.
 */
package com.music.playerclassic.browser;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final PopularMusicFragment fragment;

    RetryClickListener(PopularMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PopularMusicAdapter adapter = this.fragment.adapter;
        if (adapter.fragment.isAdded()) {
            adapter.fragment.emptyLayout2.setVisibility(View.GONE);
            adapter.fragment.loadingLayout2.setVisibility(View.VISIBLE);
            // restartLoader discards any existing loader with this id, so a fresh fetch runs where
            // initLoader would reuse the old one.
            adapter.fragment.getLoaderManager().restartLoader(0, null, adapter);
        }
    }
}
