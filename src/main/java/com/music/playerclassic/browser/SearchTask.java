/*
 * Runs a search on the browser fragment for a query captured at construction, so later input
 * changes do not alter it.
 */
package com.music.playerclassic.browser;

final class SearchTask implements Runnable {
    final BrowserFragment browser;
    final String query;

    SearchTask(BrowserFragment browser, String query) {
        this.browser = browser;
        this.query = query;
    }

    @Override
    public final void run() {
        this.browser.search(this.query);
    }
}
