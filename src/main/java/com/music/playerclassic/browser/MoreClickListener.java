/*
 * Opens the popular-music page in the browser for the fragment's country code, falling back to
 * ApiUrls' default when the code is empty.
 */
package com.music.playerclassic.browser;

import android.text.TextUtils;
import android.view.View;

import com.fw.basemodules.util.UrlUtils;
import com.music.playerclassic.config.ApiUrls;

final class MoreClickListener implements View.OnClickListener {
    final PopularMusicAdapter adapter;

    MoreClickListener(PopularMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        String searchUrl;
        // The format is resolved once and cached in a static field that later clicks reuse.
        if (ApiUrls.popularUrlFormat == null) {
            ApiUrls.popularUrlFormat = UrlUtils.resolve("");
        }
        if (!TextUtils.isEmpty(this.adapter.fragment.countryCode)) {
            searchUrl = this.adapter.fragment.countryCode;
        } else {
            searchUrl = ApiUrls.getDefaultCountry();
        }
        // String.format ignores extra arguments, so a format with no placeholder leaves the
        // country code out.
        searchUrl = String.format(ApiUrls.popularUrlFormat, searchUrl);
        PopularMusicFragment.openInBrowser(this.adapter.fragment, searchUrl);
    }
}
