/*
 * Receives the confirm and cancel answers from DeleteTrackDialog's buttons.
 */
package com.music.playerclassic.dialog;

public interface DeleteTrackListener {
    void onCancel();
    void onConfirm();
}
