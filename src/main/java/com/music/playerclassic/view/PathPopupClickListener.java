/*
 * Builds the storage-location popup, fills in free space for device storage and the SD card, and
 * shows it anchored to the dialog's change-path button. A new PopupWindow wrapping the shared
 * pathView replaces owner.pathPopup on every click.
 */
package com.music.playerclassic.view;

import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.app.utils.SdCardUtils;
import com.app.utils.StorageInfo;
import com.easy.downloader.util.FileSizeFormatter;
import com.music.playerclassic.R;

final class PathPopupClickListener implements View.OnClickListener {
    final DownloadDialog owner;

    PathPopupClickListener(DownloadDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        View anchor = this.owner.changePathButton;
        int width = this.owner.context.getResources().getDisplayMetrics().widthPixels;
        int margin = this.owner.context.getResources().getDimensionPixelSize(R.dimen.popuwindow_margin);
        int popupHeight = this.owner.context.getResources().getDimensionPixelSize(R.dimen.popuwindow_height);
        int offset = this.owner.context.getResources().getDimensionPixelSize(R.dimen.popuwindow_offset);
        // Width is the screen width minus a margin on each side; for example, 1080 px with a 24 px
        // margin gives 1032 px. The last argument makes the popup focusable.
        this.owner.pathPopup = new PopupWindow(this.owner.pathView, width - (margin * 2), popupHeight, true);
        this.owner.pathPopup.setTouchable(true);
        this.owner.pathPopup.setBackgroundDrawable(this.owner.context.getResources().getDrawable(R.drawable.action_popup_bg));
        StorageInfo forPath = StorageInfo.forPath(Environment.getExternalStorageDirectory().getPath());
        // StorageInfo.forPath can return null; in that case the previous space text is kept, and
        // the same holds for the SD card below.
        if (forPath != null) {
            this.owner.deviceSpaceText.setText(FileSizeFormatter.formatFileSize(forPath.availableBytes));
        }
        forPath = StorageInfo.forPath(SdCardUtils.getSdCardPath(this.owner.context));
        if (forPath != null) {
            this.owner.sdcardSpaceText.setText(FileSizeFormatter.formatFileSize(forPath.availableBytes));
        }
        try {
            // The popup is shifted left by offset and up by half its height, so a 200 px popup
            // moves 100 px up. An exception while showing is printed rather than thrown.
            this.owner.pathPopup.showAsDropDown(anchor, -offset, -popupHeight / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
