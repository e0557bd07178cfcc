/*
 * Builds and at once shows a one-button Material Dialogs message chosen by type. Types 1, 3 and 4
 * each pick a different message string, and type 4 also adds a title. All of this happens in the
 * constructor, so creating the object is what displays it. The public dialog field keeps the
 * instance available for later dismissal.
 */
package com.music.playerclassic.dialog;

import android.app.Activity;
import android.content.Context;

import com.music.playerclassic.R;
import com.music.playerclassic.util.AppPrefs;

import java.text.SimpleDateFormat;

/**
 * 自定义提示消息对话框
 */
public final class HintDialog {
    public com.afollestad.materialdialogs.MaterialDialog dialog;

    public Context context;

    private int type;
    private String text;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");

    public HintDialog(Context context,  int type) {
        this.context = context;
        this.type = type;
        this.text = null;

        if (this.type == 1) {
            dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.context)
                    .content(this.context.getString(R.string.rate_dialog_hint)) // 对话框的内容
                    .contentColor(this.context.getResources().getColor(R.color.black_333333)) // 对话框内容文字的颜色
                    .positiveText(R.string.ok) // 积极的按钮
                    .build();
            // Type 1 also clears the isFirstDownloadMusic flag. apply writes it asynchronously,
            // and it runs even when the dialog ends up not shown.
            AppPrefs.getInstance(this.context).preferences.edit().putBoolean("isFirstDownloadMusic", false).apply();

        } else if (this.type == 3) {
            dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.context)
                    .content(this.context.getString(R.string.dl_hint3))
                    .contentColor(this.context.getResources().getColor(R.color.black_333333))
                    .positiveText(R.string.ok)
                    .build();
        } else if (this.type == 4) {
            dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.context)
                    .title(this.context.getString(R.string.dl_hint_title))
                    .content(this.context.getString(R.string.dl_hint2))
                    .contentColor(this.context.getResources().getColor(R.color.black_333333))
                    .positiveText(R.string.ok)
                    .build();

        }
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only for an Activity that is not finishing, because a dialog window
        // needs a live activity window. Any other context builds the dialog without showing it.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        } else {
            dialog.show();
        }
    }
}
