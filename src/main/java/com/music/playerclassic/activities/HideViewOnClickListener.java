/*
 * On click, calls MainActivity.showBalloons and then clears any animation on the view captured at
 * construction, which need not be the view that was clicked.
 */
package com.music.playerclassic.activities;

import android.view.View;

final class HideViewOnClickListener implements View.OnClickListener {
    final MainActivity activity;
    final View view;

    HideViewOnClickListener(MainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.showBalloons(this.activity);
        this.view.clearAnimation();
    }
}
