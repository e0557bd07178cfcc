/*
 * Declares two no-argument callbacks, onCancel and onConfirm, for reporting cancel and confirm
 * outcomes.
 */
package com.music.playerclassic.view;

public interface DownloadActionListener {
    void onCancel();
    void onConfirm();
}
