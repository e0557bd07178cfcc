/*
 * Holds one downloading row's views, looked up once when DownloadingAdapter inflates the row and
 * stored as its tag so recycled rows skip findViewById.
 */
package com.music.playerclassic.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

final class DownloadItemViewHolder {
	LinearLayout contentLayout;
	RelativeLayout actionButton;
	RelativeLayout optionButton;
	ImageView actionIcon;
	ImageView optionIcon;
	ImageView typeIcon;
    TextView nameView;
    TextView stateView;
    TextView sizeView;
    SmoothProgressBar progressBar;
}
