/*
 * Stand-in for the event of the analytics SDK the app reports to (analytics.sdk.core, not served):
 * one tracked event or page view.
 */
package analytics.sdk.core;

public class Event {
    public final String category;
    public final String action;
    public final String label;
    public final int value;
    public final boolean nonInteraction;
    public final long time;

    Event(String category, String action, String label, int value, boolean nonInteraction) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.nonInteraction = nonInteraction;
        this.time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "category: " + category + " action: " + action + " label: " + label + " value: " + value
                + " nonInteraction: " + nonInteraction + " time: " + time;
    }
}
