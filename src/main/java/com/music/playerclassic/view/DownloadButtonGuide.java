/*
 * Supplies a guide-view component that shows the dl_button_guide_layout view at an x offset given
 * by the caller and a fixed y offset of -40.
 */
package com.music.playerclassic.view;

import android.view.LayoutInflater;
import android.view.View;

public final class DownloadButtonGuide implements com.blog.www.guideview.Component {
    private int offsetX;
    private int offsetY;


    public DownloadButtonGuide(int offsetX) {
        this.offsetX = offsetX;
        this.offsetY = -40;
    }

    @Override
    public final View getView(LayoutInflater inflater) {
        // Because the layout is inflated with a null parent, the layout parameters of its root are
        // not applied.
        View view = inflater.inflate(com.music.playerclassic.R.layout.dl_button_guide_layout, null);
        return view;
    }

    @Override
    public final int getXOffset() {
        return this.offsetX;
    }

    @Override
    public final int getYOffset() {
        return this.offsetY;
    }
}
