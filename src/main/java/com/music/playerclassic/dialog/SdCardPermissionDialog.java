/*
 * Shows a custom-layout dialog asking the user to grant access to an external SD card. The
 * constructor inflates the layout, wires OK to SdCardPermissionClickListener and Cancel to
 * DialogDismissClickListener, and fills in the texts for one of two modes chosen by isError. show
 * attaches the content, displays the dialog and then sizes its window from the screen width
 * measured at construction. dismiss closes the dialog, and both button listeners call it.
 */
package com.music.playerclassic.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.playerclassic.R;

/**
 * 提示授权 SD 卡的对话框
 */
public final class SdCardPermissionDialog {
    Activity activity;
    int screenWidth;
    int screenHeight;
    boolean isError;
    LayoutInflater inflater;
    ViewGroup contentView;
    TextView okButton; // 按钮
    TextView cancelButton; // 按钮
    TextView titleView; // 文字
    TextView messageView; // 文字
    ImageView guideIcon; // 图片
    View divider; // 分割线
    Dialog dialog;
    public SdCardPermissionDialog(Activity activity, boolean isError) {
        this.activity = activity;
        this.isError = isError;

        dialog = new Dialog(activity, R.style.CustomDialogTheme);
        DisplayMetrics dm = new DisplayMetrics();
        // The screen size is captured once here, so a rotation between construction and show does
        // not change the width that show uses.
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        inflater = LayoutInflater.from(this.activity);
        contentView = (ViewGroup) inflater.inflate(R.layout.dialog_exsdcard_permission_hint, null);
        okButton = (TextView) contentView.findViewById(R.id.ok);
        cancelButton = (TextView) contentView.findViewById(R.id.dialog_cancel);
        titleView = (TextView) contentView.findViewById(R.id.exsdcard_permission_dialog_title);
        messageView = (TextView) contentView.findViewById(R.id.exsdcard_permission_dialog_msg);
        guideIcon = (ImageView) contentView.findViewById(R.id.exsdcrad_permission_guide_icon);
        divider = contentView.findViewById(R.id.divider);
        okButton.setOnClickListener(new SdCardPermissionClickListener(this));
        cancelButton.setOnClickListener(new DialogDismissClickListener(this));

        // Error mode hides the guide image and shows Cancel, the divider and a retry label. The
        // other mode shows the guide image with a single OK button and no divider.
        if (this.isError) {
            // 没有权限
            guideIcon.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            titleView.setText(this.activity.getString(R.string.exsdcard_permission_dialog_error_title));
            okButton.setText(this.activity.getString(R.string.retry));
            messageView.setText(this.activity.getString(R.string.exsdcard_permission_dialog_hint_msg2));
        } else {
            guideIcon.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            titleView.setText(this.activity.getString(
                    R.string.exsdcard_permission_dialog_hint_title));
            okButton.setText(this.activity.getString(R.string.ok));
            messageView.setText(this.activity.getString(R.string.exsdcard_permission_dialog_hint_msg1));
        }
    }
    public final void show() {
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.show();
        // 设置dialog的宽度
        Window dlgwin = dialog.getWindow();
        // The width is four fifths of the screen in integer math: 1080 pixels gives 864 and 1079
        // gives 863. The height wraps the content. The layout is set after show, on the window
        // that is now displayed.
        dlgwin.setLayout(screenWidth * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
        dlgwin.setGravity(Gravity.CENTER);
    }
    public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
