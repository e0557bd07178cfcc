/*
 * Saves the single-choice answer from DeleteTrackDialog into AppPrefs: index 0 turns file deletion
 * on, and any other index turns it off. The dialog calls this on every selection change, so the
 * preference changes before OK or Cancel is pressed. Returning true accepts the selection.
 */
package com.music.playerclassic.dialog;

import android.content.Context;

import com.music.playerclassic.util.AppPrefs;

final class DeleteChoiceListener implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice {
    final DeleteTrackDialog owner;
    final Context context;

    DeleteChoiceListener(DeleteTrackDialog deleteTrackDialog, Context context) {
        this.owner = deleteTrackDialog;
        this.context = context;
    }

    @Override
    public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, android.view.View itemView, int which, CharSequence text) {
        if (which == 0) {
            AppPrefs.getInstance(context).setDeleteFile(true);
        } else {
            AppPrefs.getInstance(context).setDeleteFile(false);
        }
        return true;
    }
}
