/*
 * Caches one list row's child views, filled once when the row is inflated and kept as the row's
 * tag so later binds skip findViewById.
 */
package com.music.playerclassic.browser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PopularMusicViewHolder {
    LinearLayout itemLayout;
    View imageLayout;
    TextView titleView;
    TextView channelView;
    TextView viewsView;
    TextView durationView;
    ImageView imageView;
    View downloadButton;
    View divider;
    View moreLayout;
    TextView listNameView;

    PopularMusicViewHolder() {
    }
}
