/*
 * Holds references to the views of one download list row: thumbnail, texts, buttons, progress view
 * and divider. The class only stores them and has no behavior.
 */
package com.music.playerclassic.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DownloadItemViewHolder {

    ImageView thumbnailView;
    TextView durationView;
    TextView titleView;
    TextView artistView;
    TextView statusView;
    TextView sizeView;
    LinearLayout itemLayout;
    View playButton;
    View progressView;
    View moreButton;
    View deleteButton;
    View divider;
}
