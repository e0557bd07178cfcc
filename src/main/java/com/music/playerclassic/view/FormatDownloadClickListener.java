package com.music.playerclassic.view;

import android.text.TextUtils;
import android.view.View;

import org.a.a.a.u;

final class FormatDownloadClickListener implements View.OnClickListener {
    final VideoFormatAdapter adapter;
    final u format;

    FormatDownloadClickListener(VideoFormatAdapter videoFormatAdapter, u videoFormat) {
        this.adapter = videoFormatAdapter;
        this.format = videoFormat;
    }

    @Override
    public final void onClick(View view) {
        // Formats with an empty a are ignored. One entry goes into each of urls, extensions and
        // kinds to keep them aligned. ready is cleared, unlike the audio path in
        // VideoInfoClickListener.
        if (!TextUtils.isEmpty(this.format.a)) {
            this.adapter.task.title = this.adapter.task.parser.d;
            this.adapter.task.tag = this.format.c;
            this.adapter.task.urls.add(this.format.a);
            this.adapter.task.extensions.add(".mp4");
            this.adapter.task.kinds.add("d");
            this.adapter.task.ready = false;
            DownloadDialog.access$3200(this.adapter.owner, this.adapter.task);
        }
    }
}
