package com.music.playerclassic.browser;

import com.flipboard.bottomsheet.m;

final class BrowserBottomSheetCallback implements m {
    final BrowserFragment browser;

    BrowserBottomSheetCallback(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void a() {
        if (this.browser.sheetTask != null) {
            this.browser.sheetTask.cancel();
        }
        if (this.browser.preview != null) {
            this.browser.preview.stop();
            BrowserFragment.releasePreview(this.browser);
        }
    }
}
