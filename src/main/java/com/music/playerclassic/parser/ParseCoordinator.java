package com.music.playerclassic.parser;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.app.utils.AppEvents;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Coordinates parallel audio resolution across multiple strategies.
 */
public final class ParseCoordinator {

    /** Number of tasks the latch waits for: three resolution tasks and the metadata task */
    static int latchCount = 4;

    /**
     * Resolves audio download / stream URLs for the given query.
     *
     * @param context active context
     * @param input   video URL or YouTube ID
     * @param handler handler for timeout scheduling
     * @return populated result, or {@code null} for invalid input
     */
    public static ParseResult parseAll(Context context, String input, Handler handler) {
        if (context == null || TextUtils.isEmpty(input)) {
            return null;
        }

        String[] primaryGroup = new String[5];
        String[] extensionGroup = new String[5];

        ParseResult result = new ParseResult(input);
        CountDownLatch latch = new CountDownLatch(latchCount);
        ExecutorService executor = Executors.newCachedThreadPool();

        executor.execute(new PrimaryResolveTask(context, input, primaryGroup, extensionGroup, latch));
        executor.execute(new ExtractorResolveTask(context, input, primaryGroup, extensionGroup, latch));
        executor.execute(new FallbackResolveTask(context, input, primaryGroup, extensionGroup, latch));
        executor.execute(new MetadataTask(input, handler, result, latch, context));

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        executor.shutdown();

        result.title = primaryGroup[0] == null ? "FM_" + System.currentTimeMillis() : primaryGroup[0];

        // Fallback slot — highest priority
        if (primaryGroup[4] != null && extensionGroup[4] != null) {
            result.urls.add(primaryGroup[4]);
            result.extensions.add(extensionGroup[4]);
            result.kinds.add("a");
        }

        // Extractor slot
        if (primaryGroup[3] != null) {
            result.urls.add(primaryGroup[3]);
            result.extensions.add(extensionGroup[3]);
            result.kinds.add("b");
        }

        // Primary slot
        if (primaryGroup[1] != null) {
            result.urls.add(primaryGroup[1]);
            result.extensions.add(extensionGroup[1]);
            result.kinds.add("c");
        }

        if (result.urls.isEmpty()) {
            AppEvents.logUrl(context, "parse_fail_3rd||" + input);
        }

        return result;
    }
}
