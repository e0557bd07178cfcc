/*
 * Maps a dialog's buttons for a URL to copying it, loading it in currentTab, or passing it to
 * BrowserFragment.loadUrl.
 */
package com.music.playerclassic.browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyUrlDialogListener implements DialogInterface.OnClickListener {
    final BrowserFragment browser;
    final String url;

    CopyUrlDialogListener(BrowserFragment browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Neutral button (-3): copies the URL to the clipboard as plain text under the label
            // "label".
            case -3:
                ((ClipboardManager) this.browser.browserActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("label", this.url));
                return;
            // Negative button (-2): loads into currentTab rather than browserView, so currentTab
            // must be set when this dialog is shown.
            case -2:
                this.browser.currentTab.loadUrl(this.url);
                return;
            // Positive button (-1): routes through the fragment's loadUrl with false; any other
            // value does nothing.
            case -1:
                this.browser.loadUrl(this.url, false);
                return;
            default:
                return;
        }
    }
}
