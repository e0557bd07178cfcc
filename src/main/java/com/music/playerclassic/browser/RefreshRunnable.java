/*
 * Stops the refresh indicator of the fragment's refreshLayout when run, so it can be posted to a
 * handler or view.
 */
package com.music.playerclassic.browser;

final class RefreshRunnable implements Runnable {
    final BrowserFragment fragment;

    RefreshRunnable(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
