/*
 * Builds a Material Dialogs confirmation about deleting a folder or a file, with OK and Cancel
 * buttons. OK goes through DeleteMessageClickListener to the public clickListener. Callers assign
 * that listener after construction and before the user taps. show displays the dialog that was
 * built.
 */
package com.music.playerclassic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.music.playerclassic.R;

/**
 * 删除文件或文件夹时弹出的对话框
 */
public final class DeleteMessageDialog {

    private Context context;
    private int type;
    private Dialog dialog;
    TextView messageView;
    public View.OnClickListener clickListener;

    public DeleteMessageDialog(Context context, int i) {
        this.context = context;
        type = i;
        String message = "";
        // Type 1 selects the folder message and type 0 the file message. Any other value leaves
        // the content empty, so the dialog shows only its buttons.
        if (type == 1) {
            message = context.getResources().getString(R.string.delete_folder_msg);
        } else if (type == 0) {
            message = context.getResources().getString(R.string.delete_dialog_msg1);
        }

        dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
                // 对话框的内容
                .content(message)
                // 对话框内容文字的颜色
                .contentColor(context.getResources().getColor(R.color.black_333333))
                // 积极的按钮
                .positiveText(R.string.ok)
                // 消极的按钮
                .negativeText(R.string.cancel)
                .onPositive(new DeleteMessageClickListener(this)).build();
    }
    public final void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
