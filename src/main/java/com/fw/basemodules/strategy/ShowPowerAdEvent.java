package com.fw.basemodules.strategy;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.screenon.ScreenOffPowerStrategy;

/**
 * EventBus event posted when the power strategy decides to show its ad, with the event that
 * triggered it.
 */
public final class ShowPowerAdEvent {
    public final AdEvent event;
    public final ScreenOffPowerStrategy strategy;

    public ShowPowerAdEvent(AdEvent event, ScreenOffPowerStrategy strategy) {
        this.event = event;
        this.strategy = strategy;
    }
}
