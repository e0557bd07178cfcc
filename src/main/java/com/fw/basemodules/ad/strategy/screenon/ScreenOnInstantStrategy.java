package com.fw.basemodules.ad.strategy.screenon;

import android.content.Context;
import android.content.Intent;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategyTask;

public final class ScreenOnInstantStrategy extends RemoteConfigStrategy {

    public ScreenOnInstantStrategy(Context context) {
        super(context, "3");
    }

    @Override
    public final AdStrategyTask createAction() {
        return new ScreenOnNotifyAction();
    }

    @Override
    public final boolean matches(AdEvent event) {
        return Intent.ACTION_SCREEN_ON.equals(event.action);
    }

    @Override
    public final boolean isConditionMet() {
        return true;
    }

}
