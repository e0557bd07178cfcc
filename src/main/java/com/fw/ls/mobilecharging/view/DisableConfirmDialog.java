package com.fw.ls.mobilecharging.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.music.playerclassic.R;

/**
 * The dialog that asks before the charging screen is turned off. The screen sets the buttons'
 * listeners and shows dialog: confirmButton keeps the screen on, cancelButton turns it off.
 */
public class DisableConfirmDialog {
    public Dialog dialog;
    public TextView confirmButton;
    public TextView cancelButton;

    public DisableConfirmDialog(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.charging_disable_dialog, null);
        confirmButton = (TextView) layout.findViewById(R.id.disable_confirm);
        cancelButton = (TextView) layout.findViewById(R.id.disable_cancel);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
    }
}
