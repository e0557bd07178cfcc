package com.fw.basemodules.ad.strategy.screenon;

import android.content.Context;
import android.content.Intent;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategyTask;

public final class ScreenOnStrategy extends RemoteConfigStrategy {

    public ScreenOnStrategy(Context context) {
        super(context, "4");
    }

    @Override
    public final AdStrategyTask createAction() {
        return new MemoryMessageAction();
    }

    @Override
    public final boolean matches(AdEvent event) {
        return Intent.ACTION_SCREEN_ON.equals(event.action);
    }

    @Override
    public final boolean isConditionMet() {
        if (report.payload != null && report.payload.size() > 0) {
            return hasNoHigherPriorityApp(report.payload.apps);
        } else {
            return true;
        }
    }

}
