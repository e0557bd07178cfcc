/*
 * Dialog click listener behind the update button. It asks DeviceInfo.installApk to install the APK
 * at apkFile's absolute path with the SelfUpdater's context, then dismisses the dialog.
 */
package com.fw.basemodules.update;

import android.content.DialogInterface;

import com.fw.basemodules.util.DeviceInfo;

import java.io.File;

final class InstallClickListener implements DialogInterface.OnClickListener {
    final File apkFile;
    final SelfUpdater updater;

    InstallClickListener(SelfUpdater selfUpdater, File file) {
        updater = selfUpdater;
        apkFile = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeviceInfo.installApk(updater.context, apkFile.getAbsolutePath());
        dialog.dismiss();
    }
}
