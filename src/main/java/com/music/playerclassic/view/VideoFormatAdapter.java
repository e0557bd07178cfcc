/*
 * Shows each video stream of a parse result as a row. A row's download button starts that stream
 * through FormatDownloadClickListener, which reads task and owner from this adapter.
 */
package com.music.playerclassic.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.music.playerclassic.R;
import com.music.playerclassic.parser.ParseResult;
import org.stream.extractor.VideoStream;

import java.util.List;

/**
 * Lists the formats as rows labelled "MP4(resolution)", each with its own download button.
 */
final class VideoFormatAdapter extends ArrayAdapter<VideoStream> {
    final ParseResult task;
    final DownloadDialog owner;

    VideoFormatAdapter(DownloadDialog dialog, Context context, List<VideoStream> formats, ParseResult parseResult) {
        super(context, 0, formats);
        this.owner = dialog;
        this.task = parseResult;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VideoStream videoFormat = getItem(position);
        if (videoFormat != null) {
            // A new row is inflated on every call and convertView is not reused, so each button
            // gets a listener bound to its own format. For resolution 720p the label reads
            // MP4(720p).
            convertView = this.owner.inflater.inflate(R.layout.video_format_item_layout, parent, false);
            TextView videoNameTextView = convertView.findViewById(R.id.video_format);
            convertView.findViewById(R.id.dl_btn).setOnClickListener(new FormatDownloadClickListener(this, videoFormat));
            videoNameTextView.setText("MP4(" + videoFormat.resolution + ")");
        }
        return convertView;
    }
}
