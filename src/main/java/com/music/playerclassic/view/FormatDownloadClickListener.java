package com.music.playerclassic.view;

import android.text.TextUtils;
import android.view.View;

import org.stream.extractor.VideoStream;

final class FormatDownloadClickListener implements View.OnClickListener {
    final VideoFormatAdapter adapter;
    final VideoStream format;

    FormatDownloadClickListener(VideoFormatAdapter videoFormatAdapter, VideoStream videoFormat) {
        this.adapter = videoFormatAdapter;
        this.format = videoFormat;
    }

    @Override
    public final void onClick(View view) {
        // Formats with an empty url are ignored. One entry goes into each of urls, extensions and
        // kinds to keep them aligned. ready is cleared, unlike the audio path in
        // VideoInfoClickListener.
        if (!TextUtils.isEmpty(this.format.url)) {
            this.adapter.task.title = this.adapter.task.parser.title;
            this.adapter.task.tag = this.format.resolution;
            this.adapter.task.urls.add(this.format.url);
            this.adapter.task.extensions.add(".mp4");
            this.adapter.task.kinds.add("d");
            this.adapter.task.ready = false;
            DownloadDialog.startDownload(this.adapter.owner, this.adapter.task);
        }
    }
}
