/*
 * Holder for the adapter's footer row; it looks up no child views.
 */
package com.music.playerclassic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FooterViewHolder2 extends RecyclerView.ViewHolder {
    public FooterViewHolder2(View view) {
        super(view);
    }
}
