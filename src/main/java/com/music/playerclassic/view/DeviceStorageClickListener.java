/*
 * Switches downloads to the primary external storage directory when tapped. It then refreshes the
 * shown directory text, closes the path popup and logs a "device" behavior event.
 */
package com.music.playerclassic.view;

import android.os.Environment;
import android.view.View;

import com.app.utils.BehaviorTracker;
import com.easy.downloader.core.DownloadHelper;

final class DeviceStorageClickListener implements View.OnClickListener {
    final DownloadDialog owner;

    DeviceStorageClickListener(DownloadDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadHelper.getInstance().setDownloadPath(Environment.getExternalStorageDirectory().getPath());
        // This listener passes 0 to getDownloadDirectory, while SdCardClickListener passes 1.
        this.owner.fileSizeText.setText(this.owner.getDownloadDirectory(0));
        DownloadDialog.dismissPathPopup(this.owner);
        BehaviorTracker.recordBehavior(this.owner.context, "NULL", "device");
    }
}
