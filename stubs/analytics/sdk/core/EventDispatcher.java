/*
 * Stand-in for the event dispatcher of the analytics SDK the app reports to (analytics.sdk.core,
 * not served): builds events and queues them in the tracker's store.
 */
package analytics.sdk.core;

public class EventDispatcher {
    private final EventStore store;

    EventDispatcher(EventStore store) {
        this.store = store;
    }

    public static Event buildEvent(String category, String action, String label, int value, boolean nonInteraction) {
        return new Event(category, action, label, value, nonInteraction);
    }

    public void dispatch(Event event) {
        store.add(event);
    }
}
