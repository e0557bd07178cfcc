/*
 * Stand-in for the event queue of the analytics SDK the app reports to (analytics.sdk.core, not
 * served): holds dispatched events in memory until they are uploaded.
 */
package analytics.sdk.core;

import java.util.ArrayList;
import java.util.List;

public class EventStore {
    private final List<Event> events = new ArrayList<>();

    synchronized void add(Event event) {
        events.add(event);
    }

    /** Takes every queued event out, oldest first. */
    synchronized List<Event> drain() {
        List<Event> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }
}
