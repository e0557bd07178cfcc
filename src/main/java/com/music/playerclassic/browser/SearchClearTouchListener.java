/*
 * Turns the search field's right-hand compound drawable into a clear button by checking where each
 * touch lands.
 */
package com.music.playerclassic.browser;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class SearchClearTouchListener implements View.OnTouchListener {
    final FragmentHolder panel;

    public SearchClearTouchListener(FragmentHolder panel2) {
        this.panel = panel2;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Index 2 is the right drawable; the hit zone starts at width minus right padding minus
        // icon width, e.g. 600 - 20 - 48 = 532 pixels.
        if (this.panel.fragment.searchInput.getCompoundDrawables()[2] != null && event.getX() > ((float) ((this.panel.fragment.searchInput.getWidth() - this.panel.fragment.searchInput.getPaddingRight()) - this.panel.fragment.clearIcon.getIntrinsicWidth()))) {
            // Every touch in the zone is consumed, but the text is cleared only on release while
            // the field has focus.
            if (event.getAction() == MotionEvent.ACTION_UP && this.panel.fragment.searchInput.hasFocus()) {
                this.panel.fragment.searchInput.setText("");
            }
            return true;
        }
        return false;
    }
}
