/*
 * Holds one ScreenOnStrategy2 reference, given at construction; the public field can be reassigned
 * later.
 */
package com.fw.basemodules.strategy;

import com.fw.basemodules.ad.strategy.screenon.ScreenOnStrategy2;

public final class StrategyHolder {
    public ScreenOnStrategy2 strategy;

    public StrategyHolder(ScreenOnStrategy2 strategy) {
        this.strategy = strategy;
    }
}
