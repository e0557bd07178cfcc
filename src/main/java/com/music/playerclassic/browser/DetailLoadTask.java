/*
 * Parses a page URL in the background into a ParseResult and caches any usable result in the
 * fragment's parseCache. It tries the fragment's own parser first and falls back to
 * ParseCoordinator.parseAll. Back on the UI thread, onPostExecute shows the download options or an
 * empty state only while the download sheet is open and the current tab still shows the same URL.
 * It then drops the URL from parsingUrls.
 */
package com.music.playerclassic.browser;

import android.util.Log;

import com.app.utils.AppEvents;
import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.parser.ParseCoordinator;
import com.music.playerclassic.parser.ParseResult;

final class DetailLoadTask extends AsyncLoadTask {
    final BrowserFragment fragment;
    private String url;
    int attempts;

    DetailLoadTask(BrowserFragment fragment, String url) {
        this.fragment = fragment;
        Log.e("zf_bug", "DVTask url:" + url);
        this.url = url;
        this.attempts = 0;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.fetchDetail();
    }

    @Override
    protected void onPostExecute(Object result) {
        ParseResult parseResult = (ParseResult)result;
        // UI work is skipped once the fragment is detached or the task is cancelled. It is also
        // skipped when fetchDetail returned null, which happens when the task was cancelled before
        // it started.
        if(this.fragment.isAdded() && !this.isCancelled() && parseResult != null) {
            // Any exception in this block is swallowed. If one is thrown before the removal below,
            // the URL stays in parsingUrls.
            try {
                // A result for a URL the user has since left is not shown. The comparison ignores
                // case.
                if(this.fragment.downloadPopup.isSheetShowing() && this.url.equalsIgnoreCase(this.fragment.currentTab.getUrl())) {
                    if(parseResult.parser != null) {
                        this.fragment.onParseSucceeded();
                        this.fragment.downloadDialog.showDownloadOptions(parseResult);
                    } else if(parseResult.urls != null && parseResult.urls.size() > 0) {
                        this.fragment.onParseSucceeded();
                        this.fragment.downloadDialog.showDownloadOptions(parseResult);
                    } else {
                        this.fragment.downloadDialog.showEmpty();
                    }
                }

                if(!this.isCancelled()) {
                    this.fragment.parsingUrls.remove(this.url);
                }
            } catch (Exception e) {
            }

        }
    }

    private ParseResult fetchDetail() {
        ParseResult result = null;
        if(!isCancelled()) {
            result = new ParseResult(url);
            try {
                // parseLocally fills result in place. A null parser afterwards means the local
                // parse failed, so the failure is logged and the coordinator's result replaces the
                // local one.
                BrowserFragment.parseLocally(result, url);
                if (result.parser == null) {
                    AppEvents.logUrl(this.fragment.getActivity(), "parse_fail_own||" + url);
                    result = ParseCoordinator.parseAll(this.fragment.getActivity(), url, this.fragment.parseCallback);
                }
            } catch (Exception e) {
            }
            // Only the first usable result for a URL is cached, and an existing entry is never
            // overwritten.
            if ((result.parser != null || (result.urls != null && result.urls.size() > 0)) && this.fragment.parseCache.get(this.url) == null) {
                this.fragment.parseCache.put(this.url, result);
            }

        }
        return result;
    }
}
