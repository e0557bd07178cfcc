package com.music.playerclassic.online.web;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows a page's full-screen view (e.g. a playing video) over the browser until the page or the
 * back key ends it.
 */
public class FullscreenHolder extends FrameLayout {
    private WebChromeClient.CustomViewCallback callback;

    public FullscreenHolder(Context context) {
        super(context);
        setBackgroundColor(0xff000000);
        setVisibility(View.GONE);
    }

    public FullscreenHolder(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE && getChildCount() > 0;
    }

    /** Shows view full screen; the page is told through callback when it is hidden. */
    public void show(View view, WebChromeClient.CustomViewCallback callback) {
        removeAllViews();
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.callback = callback;
        setVisibility(View.VISIBLE);
    }

    /** Removes the full-screen view, tells the page, then runs afterHide when given. */
    public void hide(Runnable afterHide) {
        removeAllViews();
        setVisibility(View.GONE);
        WebChromeClient.CustomViewCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onCustomViewHidden();
        }
        if (afterHide != null) {
            afterHide.run();
        }
    }
}
