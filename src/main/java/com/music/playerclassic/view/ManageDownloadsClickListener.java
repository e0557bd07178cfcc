/*
 * Opens the downloading screen from the details header and then closes the sheet. The "isMp3"
 * extra copies task.ready. VideoInfoClickListener sets ready to true and
 * FormatDownloadClickListener sets it to false, so the extra follows whichever path last
 * configured the task.
 */
package com.music.playerclassic.view;

import android.content.Intent;
import android.view.View;

import com.music.playerclassic.activities.MyDownloadingActivity;
import com.music.playerclassic.parser.ParseResult;

final class ManageDownloadsClickListener implements View.OnClickListener {
    final ParseResult task;
    final DownloadDialog owner;

    ManageDownloadsClickListener(DownloadDialog dialog, ParseResult parseResult) {
        this.owner = dialog;
        this.task = parseResult;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.owner.context, MyDownloadingActivity.class);
        intent.putExtra("isMp3", this.task.ready);
        this.owner.context.startActivity(intent);
        this.owner.bottomSheet.dismissSheet(null);
    }
}
