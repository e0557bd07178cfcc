package com.fw.basemodules.ad.strategy.screenon;

import android.content.Context;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategyTask;

public class AppExitStrategy extends RemoteConfigStrategy {

    public AppExitStrategy(Context context) {
        super(context, "1");
    }

    @Override
    public final AdStrategyTask createAction() {
        return new ApplyAdAction();
    }

    @Override
    public final boolean matches(AdEvent event) {
        return "com.fw.acton.ad_strategy.app_exit".equals(event.action);
    }

    @Override
    public final boolean isConditionMet() {
        return true;
    }

}
