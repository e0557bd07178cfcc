/*
 * Hides the given RelativeLayout on click by setting it to GONE, so it no longer takes space in
 * its parent.
 */
package com.music.playerclassic.view;

import android.view.View;
import android.widget.RelativeLayout;

final class HideLayoutClickListener implements View.OnClickListener {
    final DetailCoverAdView adView;
    final RelativeLayout layout;

    HideLayoutClickListener( DetailCoverAdView coverAdView, RelativeLayout relativeLayout) {
        adView = coverAdView;
        layout = relativeLayout;
    }
    @Override public final void onClick(View view) {
        layout.setVisibility(View.GONE);
    }
}
