package com.music.playerclassic.parser;

import android.content.Context;
import android.os.Handler;

import com.music.playerclassic.search.YoutubeResult;
import com.music.playerclassic.search.YoutubeVideoRequest;

import java.util.concurrent.CountDownLatch;

/**
 * YouTube metadata request task.
 *
 */
final class MetadataTask implements Runnable {
    final String query;
    final Handler handler;
    final ParseResult result;
    final CountDownLatch doneLatch;
    final Context context;

    MetadataTask(String query, Handler handler, ParseResult result, CountDownLatch doneLatch, Context context) {
        this.query = query;
        this.handler = handler;
        this.result = result;
        this.doneLatch = doneLatch;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            String videoId = VideoResolver.extractVideoId(query);
            handler.postDelayed(new TimeoutCheckTask(this), 5000L);
            YoutubeVideoRequest request = new YoutubeVideoRequest(context);
            result.result = (YoutubeResult) request.load(videoId);
        } catch (Exception ignored) {
        }

        // Its slot is given back even when it ends before the resolve tasks, or parseAll waits
        // for ever.
        if (doneLatch.getCount() > 0) {
            doneLatch.countDown();
        }
    }
}
