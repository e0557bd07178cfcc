/*
 * Calls MusicPushDialog.openUrl for the held dialog on each click, the same call that
 * MusicPushReloadListener makes.
 */
package com.music.playerclassic.activities;

import android.view.View;

final class MusicPushRetryListener implements View.OnClickListener {
    final MusicPushDialog dialog;

    MusicPushRetryListener(MusicPushDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MusicPushDialog.openUrl(this.dialog);
    }
}
