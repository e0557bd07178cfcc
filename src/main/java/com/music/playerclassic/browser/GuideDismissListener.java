package com.music.playerclassic.browser;

import com.blog.www.guideview.i;

final class GuideDismissListener implements i {
    final ShowDownloadGuide guide;

    GuideDismissListener(ShowDownloadGuide guide) {
        this.guide = guide;
    }

    @Override
    public void a() {
        this.guide.preferences.sharedPreferences.edit().putBoolean("is_show_download_button_guide", true).apply();
    }
}
