/*
 * Forwards the search field's focus changes to BrowserFragment's static gain and loss handlers,
 * passing the fragment held by the panel.
 */
package com.music.playerclassic.browser;

import android.view.View;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final FragmentHolder panel;
    private boolean focusedOnce;

    public SearchFocusChangeListener(FragmentHolder panel2) {
        this.panel = panel2;
        this.focusedOnce = false;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Each change calls exactly one of the two handlers.
        if (hasFocus) {
            BrowserFragment.onSearchFocusGained(this.panel.fragment);
        } else {
            BrowserFragment.onSearchFocusLost(this.panel.fragment);
        }
    }
}
