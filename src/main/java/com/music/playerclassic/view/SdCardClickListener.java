/*
 * Switches downloads to the removable SD card. If the stored document-tree URI does not cover the
 * saved card path, it opens the SD card permission dialog instead. In both cases the path popup is
 * closed and an "sdcard" event is logged.
 */
package com.music.playerclassic.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.app.utils.BehaviorTracker;
import com.app.utils.SdCardUtils;
import com.easy.downloader.core.DownloadHelper;
import com.music.playerclassic.dialog.SdCardPermissionDialog;

final class SdCardClickListener implements View.OnClickListener {
    final DownloadDialog owner;

    SdCardClickListener(DownloadDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean isMP3Path;
        Context context = this.owner.context;
        String sdCardPath = SdCardUtils.getSdCardPath(this.owner.context);
        // No dialog is needed when document trees are unsupported, no SD card path is found, or
        // the card path begins with the primary storage path; in each case the path is set
        // directly.
        if (!SdCardUtils.supportsDocumentTree() || TextUtils.isEmpty(sdCardPath) || sdCardPath.startsWith(Environment.getExternalStorageDirectory().getPath())) {
            isMP3Path = false;
        } else {
            Uri treeUri = SdCardUtils.getTreeUri(context);
            if (treeUri == null) {
                isMP3Path = true;
            } else {
                // Access is still needed when the granted tree does not cover the saved SD card path
                String treePath = SdCardUtils.getPathFromTreeUri(context, treeUri);
                String savedSdCardPath;
                // A null context gives a null saved path, which TextUtils.isEmpty treats as empty,
                // so the dialog is shown.
                if (context == null) {
                    savedSdCardPath = null;
                } else {
                    savedSdCardPath = context.getSharedPreferences("sdcard", 0).getString("sd_card_path", "");
                }
                // For example, a saved path /storage/X and a tree path /storage/X/Music match by
                // prefix, so no dialog appears. An empty value on either side forces the dialog.
                isMP3Path = TextUtils.isEmpty(savedSdCardPath) || TextUtils.isEmpty(treePath) || !treePath.startsWith(savedSdCardPath);
            }
        }
        if (isMP3Path) {
            // The context is cast to Activity, so this listener must run inside an Activity.
            new SdCardPermissionDialog((Activity) this.owner.context, false).show();
        } else {
            DownloadHelper.getInstance().setDownloadPath(SdCardUtils.getSdCardPath(this.owner.context));
            this.owner.fileSizeText.setText(this.owner.getDownloadDirectory(1));
        }
        DownloadDialog.dismissPathPopup(this.owner);
        BehaviorTracker.recordBehavior(this.owner.context, "NULL", "sdcard");
    }
}
