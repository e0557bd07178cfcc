/*
 * Maps the two outcomes of a download-action prompt onto MainActivity.showEggAd: confirming passes
 * false and cancelling passes true.
 */
package com.music.playerclassic.activities;

import com.music.playerclassic.view.DownloadActionListener;

final class DrawerListener implements DownloadActionListener {
    final MainActivity activity;

    DrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        MainActivity.showEggAd(activity, false);
    }

    @Override
    public final void onCancel() {
        MainActivity.showEggAd(activity, true);
    }
}
