package com.fw.basemodules.event;

/**
 * EventBus event passing on a system broadcast (screen on/off, battery, power connection).
 */
public final class SystemEvent {
    /** The broadcast received; null when the event carries none. */
    public final Broadcast broadcast;

    public SystemEvent(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    /** What the event keeps of a received broadcast. */
    public static final class Broadcast {
        /** The broadcast Intent's action. */
        public final String action;

        public Broadcast(String action) {
            this.action = action;
        }
    }
}
