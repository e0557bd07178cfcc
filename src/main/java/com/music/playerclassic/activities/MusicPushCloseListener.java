/*
 * Closes the music push dialog by calling finish on it when the attached view is clicked.
 */
package com.music.playerclassic.activities;

import android.view.View;

final class MusicPushCloseListener implements View.OnClickListener {
    final MusicPushDialog dialog;

    MusicPushCloseListener(MusicPushDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.finish();
    }
}
