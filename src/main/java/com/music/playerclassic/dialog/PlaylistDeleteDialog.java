/*
 * Builds a Material Dialogs confirmation for deleting playlists, with accent-colored OK and Cancel
 * buttons. Only OK has a callback: PlaylistDeleteClickListener forwards it to the public
 * clickListener, which callers assign before the user taps. Cancel has no callback and only closes
 * the dialog. show displays the dialog that was built.
 */
package com.music.playerclassic.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.music.playerclassic.R;

public final class PlaylistDeleteDialog {

    private com.afollestad.materialdialogs.MaterialDialog dialog;

    private int type;
    public View.OnClickListener clickListener;
    TextView titleView;

    public PlaylistDeleteDialog(Context context, int type) {

        this.type = type;
        String message = "";
        // Type 0 and type 1 pick two different messages. Any other value leaves the content empty.
        if (this.type == 0) {
            message = context.getResources().getString(R.string.delete_playlist_dialog_title1);
        } else if (this.type == 1) {
            message = context.getResources().getString(R.string.delete_playlist_dialog_title2);
        }
        dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                // 对话框的内容
                .content(message)
                // 对话框内容文字的颜色
                .contentColor(context.getResources().getColor(R.color.black_333333))
                .negativeColor(context.getResources().getColor(R.color.colorAccent))
                .positiveColor(context.getResources().getColor(R.color.colorAccent))
                // 积极的按钮
                .positiveText(R.string.ok)
                // 消极的按钮
                .negativeText(R.string.cancel)
                .onPositive(new PlaylistDeleteClickListener(this)).build();
    }
    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
