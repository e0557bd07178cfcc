/*
 * When the download-button guide is shown, this writes is_show_download_button_guide as true to
 * the app preferences. MainHandler checks that flag before scheduling the guide.
 */
package com.music.playerclassic.browser;

import com.blog.www.guideview.OnShownListener;

final class GuideDismissListener implements OnShownListener {
    final ShowDownloadGuide guide;

    GuideDismissListener(ShowDownloadGuide guide) {
        this.guide = guide;
    }

    @Override
    public void onShown() {
        this.guide.preferences.preferences.edit().putBoolean("is_show_download_button_guide", true).apply();
    }
}
