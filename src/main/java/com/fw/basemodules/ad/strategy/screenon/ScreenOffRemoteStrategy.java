package com.fw.basemodules.ad.strategy.screenon;

import android.content.Context;
import android.content.Intent;

import com.fw.basemodules.ad.fetcher.AdConfigFetcher;
import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.AdStrategyTask;
import com.fw.basemodules.ad.strategy.StrategyStep;
import com.fw.basemodules.messages.ConfigResult;

import java.util.ArrayList;
import java.util.List;

public final class ScreenOffRemoteStrategy extends AdStrategy {

    private String groupId = "2";
    private ConfigResult config;

    public ScreenOffRemoteStrategy(Context context) {
        super(context);
    }

    @Override
    public final void prepare() {
        config = new AdConfigFetcher(context).fetch(new String[]{groupId});
    }

    @Override
    public final AdStrategyTask createAction() {
        return new ScreenOffAction();
    }

    @Override
    public final boolean matches(AdEvent event) {
        boolean correctAction;
        switch (event.action) {
            case Intent.ACTION_SCREEN_OFF:
                correctAction = true;
                break;
            default:
                correctAction = false;
        }
        return correctAction;
    }

    @Override
    public final boolean isActive() {
        return config == null ? false : config.remoteActive;
    }

    @Override
    public final boolean isEnabledNow() {
        return config == null ? false : config.remoteEnabledNow;
    }

    @Override
    public final long getDisplayInterval() {
        return config == null ? 0 : config.remoteDisplayInterval * 1000L;
    }

    @Override
    public final long getStartTime() {
        return config == null ? 0 : config.remoteStartTime * 1000L;
    }

    @Override
    public final int getStartHour() {
        return config == null ? 0 : config.remoteStartHour;
    }

    @Override
    public final int getEndHour() {
        return config == null ? 0 : config.remoteEndHour;
    }

    @Override
    public final int getDailyLimit() {
        return config == null ? 0 : Long.valueOf(config.remoteDailyLimit).intValue();
    }

    @Override
    public final int getMaxCount() {
        return config == null || config.remoteAdSettings == null ? 0 : config.remoteAdSettings.maxCount;
    }

    @Override
    public final List<StrategyStep> getSteps() {
        List<StrategyStep> steps = new ArrayList<StrategyStep>();
        StrategyStep step = new StrategyStep();
        step.type = 1;
        step.action = config.remoteAdSettings.action;
        steps.add(step);
        return steps;
    }

    @Override
    public final boolean isConditionMet() {
        if (config.conditions != null && config.conditions.size() > 0) {
            return hasNoHigherPriorityApp(config.conditions.apps);
        } else {
            return true;
        }
    }

}
