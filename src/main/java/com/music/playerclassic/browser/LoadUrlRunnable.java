/*
 * Defers loading one URL in the browser fragment: when run, it calls loadUrl with true as the
 * second argument.
 */
package com.music.playerclassic.browser;

public final class LoadUrlRunnable implements Runnable {
    final BrowserFragment fragment;
    final String url;

    public LoadUrlRunnable(BrowserFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    public final void run() {
        this.fragment.loadUrl(this.url, true);
    }
}
