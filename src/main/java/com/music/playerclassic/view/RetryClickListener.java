/*
 * Restarts the download with the same ParseResult, passing the task as it stands without adding
 * anything to its urls, extensions or kinds.
 */
package com.music.playerclassic.view;

import android.view.View;

import com.music.playerclassic.parser.ParseResult;

final class RetryClickListener implements View.OnClickListener {
    final ParseResult task;
    final DownloadDialog owner;

    RetryClickListener(DownloadDialog dialog, ParseResult parseResult) {
        this.owner = dialog;
        this.task = parseResult;
    }

    @Override
    public final void onClick(View view) {
        DownloadDialog.startDownload(this.owner, this.task);
    }
}
