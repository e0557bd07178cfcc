/*
 * Builds the About dialog with MaterialDialog: the title is "<app name> <version name>", the body
 * is "<app name> - <slogan>", and there is one OK button.
 */
package com.music.playerclassic.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fw.basemodules.util.DeviceInfo;
import com.music.playerclassic.R;

public final class AboutDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment must be attached here, because this context supplies the app name, version,
        // strings, color and dialog builder.
        Context context = this.getActivity();
        String appTitle = DeviceInfo.getAppName(context);
        String appName = appTitle + " " + DeviceInfo.getVersionName(context);
        String content = appTitle + " - " + context.getString(R.string.slogan);
        return new MaterialDialog.Builder(context).title(appName).content(content).contentColor(context.getResources().getColor(R.color.black_333333)).positiveText(R.string.ok).build();
    }
}
