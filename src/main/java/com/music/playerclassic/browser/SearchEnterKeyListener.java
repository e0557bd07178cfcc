/*
 * Submits the search field on the Enter key: hides the keyboard, records the query and, if a tab
 * is open, notifies the tab and stops its playback.
 */
package com.music.playerclassic.browser;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SearchEnterKeyListener implements View.OnKeyListener {
    final FragmentHolder panel;

    public SearchEnterKeyListener(FragmentHolder panel2) {
        this.panel = panel2;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // Key code 66 is Enter; all other keys return false and reach the field unchanged.
            case 66:
                // The key's up event, which follows its down event, submits nothing again.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                ((InputMethodManager) this.panel.fragment.browserActivity.getSystemService("input_method")).hideSoftInputFromWindow(this.panel.fragment.searchInput.getWindowToken(), 0);
                // Whatever text is present is recorded; with no current tab nothing is loaded, yet
                // the key still counts as handled.
                this.panel.fragment.recordQuery(this.panel.fragment.searchInput.getText().toString());
                if (this.panel.fragment.currentTab != null) {
                    this.panel.fragment.currentTab.onSearchSubmitted();
                    BrowserFragment.stopPlay(this.panel.fragment, this.panel.fragment.currentTab);
                }
                ret = true;
                break;
        }
        return ret;
    }
}
