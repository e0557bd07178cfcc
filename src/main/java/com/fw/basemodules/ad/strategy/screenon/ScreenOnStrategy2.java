/*
 * Remote-configured strategy keyed "7". It reacts to the system screen-on broadcast action and
 * runs a ScreenOnAction, which posts the strategy to the event bus.
 */
package com.fw.basemodules.ad.strategy.screenon;

import android.content.Context;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategyTask;

public final class ScreenOnStrategy2 extends RemoteConfigStrategy {
    public ScreenOnStrategy2(Context context) {
        super(context, "7");
    }

    @Override
    public final AdStrategyTask createAction() {
        return new ScreenOnAction();
    }

    @Override
    public final boolean matches(AdEvent event) {
        // Calling equals on the constant gives false rather than an exception when the action is
        // null.
        return "android.intent.action.SCREEN_ON".equals(event.action);
    }

    @Override
    public final boolean isConditionMet() {
        // 没有记录时直接满足条件，否则检查最近一次的事件
        return state.history == null || state.history.size() <= 0 || matches(state.history.latest);
    }
}
