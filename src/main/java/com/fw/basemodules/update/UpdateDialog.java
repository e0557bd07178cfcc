/*
 * Themed Dialog whose static fields hold the latest update dialog's two buttons and a flag set
 * when one is built.
 */
package com.fw.basemodules.update;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public final class UpdateDialog extends Dialog {
    static TextView cancelButton;
    static boolean dialogShown = false;
    static TextView updateButton;

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }
}
