package com.music.playerclassic.parser;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

/**
 * Resolution task — fallback third-party extractor.
 */
final class FallbackResolveTask implements Runnable {
    final Context context;
    final String query;
    final String[] urls;
    final String[] extensions;
    final CountDownLatch doneLatch;

    FallbackResolveTask(Context context, String query, String[] urls, String[] extensions, CountDownLatch doneLatch) {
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
            String[] streamInfo = VideoResolver.resolveThirdParty(context, query);
            urls[0] = streamInfo == null ? null : streamInfo[1];
            if (streamInfo != null && streamInfo.length == 3 && !TextUtils.isEmpty(streamInfo[0])) {
                urls[4] = streamInfo[0];
                extensions[4] = streamInfo[2];
                found = true;
            }
        } catch (Exception ignored) {
        }

        if (!found) {
            urls[4] = null;
        }

        doneLatch.countDown();
    }
}
