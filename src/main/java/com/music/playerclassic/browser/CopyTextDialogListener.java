/*
 * Maps a dialog's buttons for a piece of text to copying it, loading it in browserView, or passing
 * it to BrowserFragment.loadUrl.
 */
package com.music.playerclassic.browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyTextDialogListener implements DialogInterface.OnClickListener {
    final BrowserFragment browser;
    final String text;

    CopyTextDialogListener(BrowserFragment browser, String text) {
        this.browser = browser;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Neutral button (-3): copies the text to the clipboard as plain text under the label
            // "label".
            case -3:
                ((ClipboardManager) this.browser.browserActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", this.text));
                return;
            // Negative button (-2): loads the text into browserView as if it were a URL.
            case -2:
                this.browser.browserView.loadUrl(this.text);
                return;
            // Positive button (-1): passes the text to the fragment's loadUrl with false; any
            // other value does nothing.
            case -1:
                this.browser.loadUrl(this.text, false);
                return;
            default:
                return;
        }
    }
}
