package com.fw.basemodules.ad.strategy;

/**
 * One step of a strategy's config. Type 1 shows an ad; its action is the ad's unit id.
 */
public final class StrategyStep {
    public int type;
    public String action;
}
