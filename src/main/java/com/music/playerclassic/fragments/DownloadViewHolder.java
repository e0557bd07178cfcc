/*
 * Caches a download row's child views in its tag for reuse; duration is set only for video rows.
 */
package com.music.playerclassic.fragments;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class DownloadViewHolder {
    LinearLayout layout;
    RelativeLayout optionLayout;
    ImageView optionIcon;
    TextView name;
    TextView info;
    ImageView icon;
    TextView duration;
}
