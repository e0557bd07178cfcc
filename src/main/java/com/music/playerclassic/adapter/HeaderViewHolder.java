/*
 * Wraps the header view that AlbumSongsAdapter places at position 0; it binds nothing.
 */
package com.music.playerclassic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
