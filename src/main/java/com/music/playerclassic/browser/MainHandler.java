/*
 * Updates the browser fragment's toolbar from messages. A what of 5 refreshes the back button, 6
 * refreshes the forward button, and 7 checks whether a page URL matches the configured download
 * pattern. On a match it enables the download button, may post the one-time guide, starts parsing
 * the current tab's URL and loads ads with id 6. On a miss it resets the button and hides the
 * hint. The fragment is held weakly, and a message is dropped once the fragment is gone or has no
 * current tab.
 */
package com.music.playerclassic.browser;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.util.UrlUtils;
import com.music.playerclassic.R;
import com.music.playerclassic.config.ApiUrls;
import com.music.playerclassic.util.AppPrefs;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

public final class MainHandler extends Handler {
    WeakReference<BrowserFragment> fragmentRef;

    public MainHandler(BrowserFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void handleMessage(Message message) {
        if(this.fragmentRef.get() != null) {
            BrowserFragment fragment = this.fragmentRef.get();
            if(fragment.currentTab != null) {
                boolean downloadable;
                String url;
                switch(message.what) {
                    case 5:
                        if(fragment.currentTab != null) {
                            // Enabled buttons are fully opaque. Disabled ones are made unclickable
                            // and dimmed to 0.4 alpha.
                            if(fragment.currentTab.canGoBack()) {
                                fragment.backButton.setAlpha(1.0F);
                                fragment.backButton.setClickable(true);
                            } else {
                                fragment.backButton.setClickable(false);
                                fragment.backButton.setAlpha(0.4F);
                            }
                        }

                        return;
                    case 6:
                        if(fragment.currentTab != null) {
                            // The button is made visible only when forward navigation is possible.
                            // The disabled branch dims it but leaves its visibility as it was.
                            if(fragment.currentTab.canGoForward()) {
                                fragment.forwardButton.setClickable(true);
                                fragment.forwardButton.setVisibility(View.VISIBLE);
                                fragment.forwardButton.setAlpha(1.0F);
                            } else {
                                fragment.forwardButton.setClickable(false);
                                fragment.forwardButton.setAlpha(0.4F);
                            }
                        }

                        return;
                    case 7:
                        // message.obj must be a String. A null or empty URL counts as not
                        // downloadable.
                        url = (String)message.obj;
                        if(TextUtils.isEmpty(url)) {
                            downloadable = false;
                        } else {
                            // The pattern string is read from config once and cached in
                            // ApiUrls.downloadPattern, but it is compiled again on every message.
                            // find() lets it match anywhere in the URL, not only the whole string.
                            if(ApiUrls.downloadPattern == null) {
                                ApiUrls.downloadPattern = UrlUtils.getConfigValue("");
                            }

                            downloadable = Pattern.compile(ApiUrls.downloadPattern).matcher(url).find();
                        }

                        if(downloadable) {
                            fragment.downloadButton.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.fab_gray)));
                            // The screen width in pixels is passed to the guide, which derives its
                            // component offset from it.
                            int widthPixels = fragment.getResources().getDisplayMetrics().widthPixels;
                            AppPrefs prefs = AppPrefs.getInstance(fragment.getActivity());
                            // The guide is posted only if its shown flag is still false and the
                            // fragment has not disabled guides. Posting to the button runs it
                            // later on the UI thread instead of inside this message.
                            if(!prefs.preferences.getBoolean("is_show_download_button_guide", false) && !fragment.guideDisabled) {
                                fragment.downloadButton.post(new ShowDownloadGuide(fragment, prefs, widthPixels));
                            }

                            Animation shake = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake);
                            fragment.downloadButton.startAnimation(shake);
                            fragment.downloadButton.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.fab_light)));
                            // Once the page is downloadable, the fragment itself handles
                            // download-button clicks, and its downloadable field records the
                            // state.
                            fragment.downloadButton.setOnClickListener(fragment);
                            fragment.downloadable = true;
                            // Parsing uses the current tab's URL, not the URL carried by the
                            // message.
                            fragment.startParse(fragment.currentTab.getUrl());
                            fragment.adManager = AdManager.getInstance(fragment.getContext());
                            // adCallback is registered for id 6 before loadAds(6) is called, so
                            // loaded or ready items reach the fragment's showAd.
                            fragment.adManager.addListener(6, fragment.adCallback);
                            fragment.adManager.loadAds(6);
                        } else {
                            // Clearing the animation stops any shake left over from an earlier
                            // downloadable page. downloadHint may be null and is hidden only when
                            // present.
                            fragment.downloadButton.clearAnimation();
                            fragment.downloadButton.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.fab_gray)));
                            fragment.downloadable = false;
                            if(fragment.downloadHint != null) {
                                fragment.downloadHint.setVisibility(View.GONE);
                            }
                        }
                        return;
                    default:
                        break;
                }
            }
        }
    }
}
