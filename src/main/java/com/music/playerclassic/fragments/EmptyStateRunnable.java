/*
 * Posted with a delay by YoutubeSearchLoader; if the result adapter still holds no rows when it
 * runs, it shows the empty layout and hides the loading layout.
 */
package com.music.playerclassic.fragments;

final class EmptyStateRunnable implements Runnable {
    final YoutubeSearchFragment fragment;

    EmptyStateRunnable(YoutubeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(this.fragment.adapter.getCount() == 0) {
            this.fragment.emptyLayout3.setVisibility(0);
            this.fragment.loadingLayout3.setVisibility(8);
        }
    }
}
