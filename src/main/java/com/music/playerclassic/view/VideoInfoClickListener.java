package com.music.playerclassic.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.music.playerclassic.parser.ParseResult;
import org.stream.extractor.AudioStream;

final class VideoInfoClickListener implements View.OnClickListener {
    final AudioStream video;
    final ParseResult task;
    final DownloadDialog owner;

    VideoInfoClickListener(DownloadDialog dialog, AudioStream videoInfo, ParseResult parseResult) {
        this.owner = dialog;
        this.video = videoInfo;
        this.task = parseResult;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when url is empty. Each tap appends one entry to urls, extensions and
        // kinds, which keeps the three lists the same length.
        if (this.video != null && !TextUtils.isEmpty(this.video.url)) {
            this.task.urls.add(this.video.url);
            this.task.title = this.task.parser.title;
            this.task.ready = true;
            // API 18 and above gets .mp3, lower levels get .m4a. ready is set true here, and
            // ManageDownloadsClickListener forwards it as "isMp3".
            this.task.extensions.add(Build.VERSION.SDK_INT >= 18 ? ".mp3" : ".m4a");
            this.task.kinds.add("d");
            DownloadDialog.startDownload(this.owner, this.task);
        }
    }
}
