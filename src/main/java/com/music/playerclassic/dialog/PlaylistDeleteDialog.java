package com.music.playerclassic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.music.playerclassic.R;

public final class PlaylistDeleteDialog {

    private com.afollestad.materialdialogs.h dialog;

    private int type;
    /**
     * Read at click time, so it can be assigned after construction.
     */
    public View.OnClickListener clickListener;
    TextView titleView;

    public PlaylistDeleteDialog(Context context, int type) {

        this.type = type;
        // Type 0 or 1 picks the message. Any other type leaves it empty.
        String message = "";
        if (this.type == 0) {
            message = context.getResources().getString(R.string.delete_playlist_dialog_title1);
        } else if (this.type == 1) {
            message = context.getResources().getString(R.string.delete_playlist_dialog_title2);
        }
        dialog = new com.afollestad.materialdialogs.m(context)
                // 对话框的内容
                .b(message)
                // 对话框内容文字的颜色
                .c(context.getResources().getColor(R.color.black_333333))
                .g(context.getResources().getColor(R.color.colorAccent))
                .f(context.getResources().getColor(R.color.colorAccent))
                // 积极的按钮
                .e(R.string.ok)
                // 消极的按钮
                .h(R.string.cancel)
                .a(new PlaylistDeleteClickListener(this)).d();
    }
    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
