/*
 * Extends ListStateController so that, on top of the base list state changes,
 * YoutubeSearchFragment's own loading and empty layouts follow the paging state. The loading
 * layout is hidden once rows or a footer show. An error shows the empty layout with a no-result
 * title and records an empty-search behavior.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.R;
import com.music.playerclassic.listbase.ListStateController;

final class SearchLoaderListener extends ListStateController {
    final YoutubeSearchFragment fragment3;

    SearchLoaderListener(YoutubeSearchFragment fragment) {
        super(fragment);
        this.fragment3 = fragment;
    }

    @Override
    public final void showListNoFooter(int state) {
        super.showListNoFooter(state);
        this.fragment3.loadingLayout3.setVisibility(8);
    }

    @Override
    public final void showFooterLoading(int state) {
        super.showFooterLoading(state);
        this.fragment3.emptyLayout3.setVisibility(8);
        this.fragment3.loadingLayout3.setVisibility(8);
    }

    @Override
    public final void showError(int state) {
        super.showError(state);
        this.fragment3.emptyTitle.setText(R.string.no_result_hint);
        this.fragment3.emptyLayout3.setVisibility(0);
        this.fragment3.loadingLayout3.setVisibility(8);
        // The layout changes above run regardless of this check; only the behavior record depends
        // on the fragment being added.
        if(this.fragment3.isAdded()) {
            com.app.utils.BehaviorTracker.recordBehavior(this.fragment3.getActivity(), "search", "empty");
        }
    }

    @Override
    public final void showReloadState(int state) {
        super.showReloadState(state);
        this.fragment3.emptyLayout3.setVisibility(8);
        this.fragment3.loadingLayout3.setVisibility(8);
    }
}
