/*
 * Holder for the texts, views, url and click listeners that UpdateCheckTask fills while building
 * the update dialog. The Positive, Negative and OpenUrl listeners read its updateListener,
 * cancelListener, url and context when clicked.
 */
package com.fw.basemodules.update;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fw.basemodules.view.InnerScrollView;

public final class UpdateDialogBuilder {
    String cancelText;
    Context context;
    DialogInterface.OnClickListener cancelListener;
    TextView failedButton;
    ScrollView scrollParent;
    TextView sizeView;
    String sizeText;
    InnerScrollView scrollInner;
    String timeText;
    TextView timeView;
    TextView updateButton;
    DialogInterface.OnClickListener updateListener;
    String updateText;
    String url;
    String versionText;
    TextView versionView;
    String whatNewText;
    TextView whatNewView;

    public UpdateDialogBuilder(Context context) {
        this.context = context;
    }
}
