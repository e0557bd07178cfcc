/*
 * Marks the fragment's current tab as selected and shows it. currentTab must be non-null when this
 * runs.
 */
package com.music.playerclassic.browser;

final class TabSelectRunnable implements Runnable {
    final BrowserFragment fragment;

    TabSelectRunnable(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        this.fragment.currentTab.selected = true;
        this.fragment.showTab(this.fragment.currentTab);
    }
}
