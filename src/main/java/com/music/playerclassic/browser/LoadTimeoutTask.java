/*
 * Timeout check posted by PopularMusicLoader: if the list is still empty when it runs, the loading
 * view is replaced by the empty view, and a list with items is left alone.
 */
package com.music.playerclassic.browser;

import android.view.View;

final class LoadTimeoutTask implements Runnable {
    final PopularMusicFragment fragment;
    LoadTimeoutTask(PopularMusicFragment musicFragment) {
        this.fragment = musicFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.adapter.getCount() == 0) {
            this.fragment.emptyLayout2.setVisibility(View.VISIBLE);
            this.fragment.loadingLayout2.setVisibility(View.GONE);
        }
    }
}
