/*
 * Maps a dialog's buttons for a URL to handing it to LinkHandler, loading it in currentTab, or
 * passing it to BrowserFragment.loadUrl.
 */
package com.music.playerclassic.browser;

import android.content.DialogInterface;

import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.online.LinkHandler;
import com.music.playerclassic.online.web.BrowserView;

final class SaveDialogListener implements DialogInterface.OnClickListener {
    final BrowserFragment browser;
    final String url;

    SaveDialogListener(BrowserFragment browser, String url) {
        this.browser = browser;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -3:
                // Neutral button (-3): only when sdkVersion is above 8, prepares BrowserView and
                // then hands the URL to LinkHandler; otherwise the button does nothing.
                if (BrowserFragment.sdkVersion > 8) {
                    BrowserFragmentActivity activity = this.browser.browserActivity;
                    String str = this.url;
                    BrowserView view = this.browser.currentTab;
                    BrowserView.prepare();
                    LinkHandler.handleLink(str);
                }
                return;
            // Negative button (-2): loads into currentTab, which must be non-null here.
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
