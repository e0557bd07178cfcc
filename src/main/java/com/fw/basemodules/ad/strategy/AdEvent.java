package com.fw.basemodules.ad.strategy;

/**
 * What happened, as StrategyService hands it to the strategies: the broadcast or module action
 * (screen on, screen off, power connected, the hourly alarm, the app's exit).
 */
public final class AdEvent {
    public final String action;

    public AdEvent(String action) {
        this.action = action;
    }
}
