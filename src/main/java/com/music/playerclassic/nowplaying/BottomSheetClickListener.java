/*
 * Opens the playing queue: a tap on the bottom panel shows the sheet view inflated in onCreateView
 * inside the bottom sheet layout.
 */
package com.music.playerclassic.nowplaying;

import android.view.View;

final class BottomSheetClickListener implements View.OnClickListener{

    final NowPlayingFragment owner;

    BottomSheetClickListener(NowPlayingFragment fragment){
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        owner.bottomSheetLayout.showWithSheetView(owner.bottomSheetAnchor);
    }
}
