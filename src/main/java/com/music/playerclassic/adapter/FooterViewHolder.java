/*
 * Wraps the footer view that AlbumSongsAdapter shows after the last song; it binds nothing.
 */
package com.music.playerclassic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
        super(itemView);

    }
}
