/*
 * Cleans up a BrowserFragment's sheet work when its bottom sheet is dismissed.
 */
package com.music.playerclassic.browser;

import com.flipboard.bottomsheet.OnSheetDismissedListener;

final class BrowserBottomSheetCallback implements OnSheetDismissedListener {
    final BrowserFragment browser;

    BrowserBottomSheetCallback(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void onDismissed() {
        // Each field is null-checked because dismissal can come with no task scheduled or no
        // preview player created; the preview is stopped before being released.
        if (this.browser.sheetTask != null) {
            this.browser.sheetTask.cancel();
        }
        if (this.browser.preview != null) {
            this.browser.preview.stop();
            BrowserFragment.releasePreview(this.browser);
        }
    }
}
