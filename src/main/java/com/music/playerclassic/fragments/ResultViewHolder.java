/*
 * Caches the child views of one inflated result row, so YoutubeResultAdapter.getView can rebind a
 * recycled row without repeating findViewById lookups.
 */
package com.music.playerclassic.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ResultViewHolder {
    TextView title;
    TextView channel;
    TextView views;
    TextView duration;
    ImageView thumbnail;
    View imageLayout;
    View downloadButton;
    View moreLayout;
    TextView listName;
    LinearLayout itemLayout;
    View divider;
}
