/*
 * Stand-in for the uploader of the analytics SDK the app reports to (analytics.sdk.core, not
 * served): instead of sending the queued events to a server it writes them to the log.
 */
package analytics.sdk.core;

import android.util.Log;

import java.util.List;

public final class EventUploader {
    private static final String TAG = "EventUploader";

    public interface Callback {
        /** Told which events went out. */
        void onUploaded(List<Event> events);
    }

    private EventUploader() {
    }

    /** Takes the queued events out of the store and logs them; nothing happens before start. */
    public static void upload(EventStore store, Callback callback) {
        if (!Analytics.isStarted()) {
            return;
        }
        List<Event> events = store.drain();
        for (Event event : events) {
            Log.i(TAG, event.toString());
        }
        if (callback != null) {
            callback.onUploaded(events);
        }
    }
}
