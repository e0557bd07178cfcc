package com.fw.basemodules.strategy;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;

/**
 * EventBus event posted when a screen-off strategy fires, with the event that triggered it.
 */
public final class ScreenOffEvent {
    public final AdEvent event;
    public final AdStrategy strategy;

    public ScreenOffEvent(AdEvent event, AdStrategy strategy) {
        this.event = event;
        this.strategy = strategy;
    }
}
