package com.music.playerclassic.online.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.music.playerclassic.browser.BrowserFragment;

/**
 * One browser tab: a WebView that reports its page, progress, history state and file choosers to
 * the BrowserFragment that owns it.
 */
@SuppressLint("ViewConstructor")
public class BrowserView extends WebView {
    /** True while this tab is the one shown. */
    public boolean selected;
    final BrowserFragment owner;

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, BrowserFragment owner) {
        super(context);
        this.owner = owner;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                BrowserView.this.owner.onPageStarted(BrowserView.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                BrowserView.this.owner.onPageFinished(BrowserView.this, view.getTitle(), url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (BrowserView.this.selected) {
                    BrowserView.this.owner.progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                BrowserView.this.owner.customViewContainer.show(view, callback);
            }

            @Override
            public void onHideCustomView() {
                BrowserView.this.owner.customViewContainer.hide(null);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                return BrowserView.this.owner.openFileChooser(filePathCallback);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return BrowserView.this.owner.onLongPress(getHitTestResult());
            }
        });
    }

    /**
     * Whether the page is on screen: the tab is shown and its view visible.
     */
    public boolean isWebViewVisible() {
        return selected && getVisibility() == View.VISIBLE;
    }

    /**
     * Loads the search for the query the owner last recorded.
     */
    public void onSearchSubmitted() {
        loadUrl(owner.toSearchUrl(owner.lastQuery));
    }

    /**
     * Writes the pages' cookies to storage, so a download started from a link right after carries
     * the same session as the page.
     */
    public static void prepare() {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        }
    }

}
