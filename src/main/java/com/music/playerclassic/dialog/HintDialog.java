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
    public com.afollestad.materialdialogs.h dialog;

    public Context context;

    private int type;
    private String text;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");

    public HintDialog(Context context,  int type) {
        this.context = context;
        this.type = type;
        this.text = null;

        // Types 1, 3 and 4 each build a one-button dialog. Type 4 also has a title.
        if (this.type == 1) {
            dialog = new com.afollestad.materialdialogs.m(this.context)
                    .b(this.context.getString(R.string.rate_dialog_hint)) // 对话框的内容
                    .c(this.context.getResources().getColor(R.color.black_333333)) // 对话框内容文字的颜色
                    .e(R.string.ok) // 积极的按钮
                    .d();
            // The flag is cleared when the dialog is built, even if it is not shown below.
            AppPrefs.getInstance(this.context).preferences.edit().putBoolean("isFirstDownloadMusic", false).apply();

        } else if (this.type == 3) {
            dialog = new com.afollestad.materialdialogs.m(this.context)
                    .b(this.context.getString(R.string.dl_hint3))
                    .c(this.context.getResources().getColor(R.color.black_333333))
                    .e(R.string.ok)
                    .d();
        } else if (this.type == 4) {
            dialog = new com.afollestad.materialdialogs.m(this.context)
                    .a(this.context.getString(R.string.dl_hint_title))
                    .b(this.context.getString(R.string.dl_hint2))
                    .c(this.context.getResources().getColor(R.color.black_333333))
                    .e(R.string.ok)
                    .d();

        }
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown only on an Activity that is not finishing, since showing on a
        // closing window fails.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        } else {
            dialog.show();
        }
    }
}
