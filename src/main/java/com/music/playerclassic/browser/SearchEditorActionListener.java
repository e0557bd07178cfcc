/*
 * Submits the search field when the keyboard's action key is pressed. A non-empty query is
 * recorded, then either handed to the current tab, whose playback is stopped, or turned into a
 * search URL and loaded; after that the web layout is brought forward.
 */
package com.music.playerclassic.browser;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final FragmentHolder panel;

    public SearchEditorActionListener(FragmentHolder panel2) {
        this.panel = panel2;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Ids 2 to 6 are the go, search, send, next and done IME actions; the event test is
        // reached only when none of them match.
        if (actionId == 2 || actionId == 6 || actionId == 5 || actionId == 4 || actionId == 3 || event.getAction() == 66) {
            ((InputMethodManager) this.panel.fragment.browserActivity.getSystemService("input_method")).hideSoftInputFromWindow(this.panel.fragment.searchInput.getWindowToken(), 0);
            // The keyboard is already hidden here, even when the text turns out empty.
            if (!(this.panel.fragment.searchInput.getText() == null || TextUtils.isEmpty(this.panel.fragment.searchInput.getText().toString()))) {
                this.panel.fragment.recordQuery(this.panel.fragment.searchInput.getText().toString());
                if (this.panel.fragment.currentTab != null) {
                    this.panel.fragment.currentTab.onSearchSubmitted();
                    BrowserFragment.stopPlay(this.panel.fragment, this.panel.fragment.currentTab);
                } else {
                    this.panel.fragment.loadUrl(this.panel.fragment.toSearchUrl(this.panel.fragment.searchInput.getText().toString()), true);
                }
                if (this.panel.fragment.webLayout.getVisibility() == View.GONE) {
                    this.panel.fragment.webLayout.setVisibility(View.VISIBLE);
                    this.panel.fragment.homeLayout.setVisibility(View.GONE);
                }
                // True only for a submitted non-empty query; otherwise false lets the field apply
                // its default handling.
                ret = true;
            }
        }
        return ret;
    }
}
