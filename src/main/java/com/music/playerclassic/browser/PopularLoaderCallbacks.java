/*
 * Extends the base list state controller so each list state also updates the popular-music
 * fragment's own loading and empty views; every override calls super first, then hides or shows
 * those two views.
 */
package com.music.playerclassic.browser;

import android.view.View;

import com.music.playerclassic.listbase.ListStateController;
import com.app.utils.BehaviorTracker;

final class PopularLoaderCallbacks extends ListStateController {
    final PopularMusicFragment fragment2;

    PopularLoaderCallbacks(PopularMusicFragment popularMusicFragment) {
        super(popularMusicFragment);
        this.fragment2 = popularMusicFragment;
    }

    @Override
    public final void showListNoFooter(int state) {
        // Items are showing, so only the loading view is hidden; the empty view keeps its current
        // visibility.
        super.showListNoFooter(state);
        this.fragment2.loadingLayout2.setVisibility(View.GONE);
    }

    @Override
    public final void showFooterLoading(int state) {
        super.showFooterLoading(state);
        this.fragment2.emptyLayout2.setVisibility(View.GONE);
        this.fragment2.loadingLayout2.setVisibility(View.GONE);
    }

    @Override
    public final void showError(int state) {
        // Failure shows the empty view; the behavior is recorded only while the fragment is added,
        // which is when getActivity() returns an activity.
        super.showError(state);
        this.fragment2.emptyLayout2.setVisibility(View.VISIBLE);
        this.fragment2.loadingLayout2.setVisibility(View.GONE);
        if (this.fragment2.isAdded()) {
            BehaviorTracker.recordBehavior(this.fragment2.getActivity(), "toplist", "empty");
        }
    }

    @Override
    public final void showReloadState(int state) {
        super.showReloadState(state);
        // A reload hides both of the fragment's views.
        this.fragment2.emptyLayout2.setVisibility(View.GONE);
        this.fragment2.loadingLayout2.setVisibility(View.GONE);
    }
}
