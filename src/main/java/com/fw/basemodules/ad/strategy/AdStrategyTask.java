package com.fw.basemodules.ad.strategy;

/**
 * What a triggered strategy does. StrategyService runs it on the main thread, with the strategy
 * marked as showing (showCount 1); the task sets showCount back to 0 when it shows nothing, or
 * records the display when it shows something.
 */
public abstract class AdStrategyTask {

    public abstract void execute(AdStrategy strategy, AdEvent event);
}
