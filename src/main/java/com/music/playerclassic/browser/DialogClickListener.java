/*
 * Maps a dialog button index to a fragment action: index 0 closes the current tab and index 1
 * calls onDialogConfirmed. Any other index does nothing.
 */
package com.music.playerclassic.browser;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    final BrowserFragment fragment;

    public DialogClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
        case 0:
            this.fragment.closeCurrentTab();
            break;
        case 1:
            this.fragment.onDialogConfirmed();
            break;
        default:
            break;
        }

    }
}
