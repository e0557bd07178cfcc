/*
 * Holder for the adapter's header row; it looks up no child views.
 */
package com.music.playerclassic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderViewHolder2 extends RecyclerView.ViewHolder {
    public HeaderViewHolder2(View view) {
        super(view);
    }
}
