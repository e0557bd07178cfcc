/*
 * Hands a screen-on strategy to event-bus subscribers: execute ignores the event, wraps the
 * strategy in a StrategyHolder and posts it to the default EventBus.
 */
package com.fw.basemodules.ad.strategy.screenon;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.AdStrategyTask;
import com.fw.basemodules.strategy.StrategyHolder;

public final class ScreenOnAction extends AdStrategyTask {

    @Override
    public final void execute(AdStrategy strategy, AdEvent event) {
        // The cast throws unless the strategy is a ScreenOnStrategy2.
        de.greenrobot.event.EventBus.getDefault().post(new StrategyHolder((ScreenOnStrategy2) strategy));
    }
}
