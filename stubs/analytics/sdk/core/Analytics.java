/*
 * Stand-in for the tracker of the analytics SDK the app reports to (analytics.sdk.core, not
 * served): keeps the events dispatched to it in memory; nothing is sent over the network.
 */
package analytics.sdk.core;

import android.content.Context;

public class Analytics {
    private static volatile boolean started;

    public final EventStore eventStore = new EventStore();
    private final EventDispatcher dispatcher = new EventDispatcher(eventStore);

    private Analytics() {
    }

    /** The app id and server address go unused, as nothing is sent anywhere. */
    public static Analytics create(Context context, String appId, String serverUrl) {
        return new Analytics();
    }

    public EventDispatcher getDispatcher() {
        return dispatcher;
    }

    /** Switches uploading on; until then events stay queued. */
    public static void start() {
        started = true;
    }

    static boolean isStarted() {
        return started;
    }
}
