package com.music.playerclassic.parser;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

/**
 * Resolution task — extractor method.
 * Results are stored in urls[3] / extensions[3].
 */
final class ExtractorResolveTask implements Runnable {
    final Context context;
    final String query;
    final String[] urls;
    final String[] extensions;
    final CountDownLatch doneLatch;

    ExtractorResolveTask(Context context, String query, String[] urls, String[] extensions, CountDownLatch doneLatch) {
        this.context = context;
        this.query = query;
        this.urls = urls;
        this.extensions = extensions;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
        boolean found = false;
        try {
            String[] streamInfo = VideoResolver.resolveStream(context, query);
            if (streamInfo != null && streamInfo.length == 3 && !TextUtils.isEmpty(streamInfo[0])) {
                urls[3] = streamInfo[0];
                extensions[3] = streamInfo[2];
                found = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!found) {
            urls[3] = null;
        }

        doneLatch.countDown();
    }
}
