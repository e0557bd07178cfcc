package com.fw.basemodules.ad.strategy.screenon;

import android.content.Context;

import com.fw.basemodules.ad.fetcher.PlacementFetcher;
import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.StrategyStep;
import com.fw.basemodules.messages.ReportMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class RemoteConfigStrategy extends AdStrategy {

    private String groupId;
    protected ReportMessage report = null;

    public RemoteConfigStrategy(Context context, String groupId) {
        super(context);
        this.groupId = groupId;
    }

    @Override
    public final void prepare() {
        report = new PlacementFetcher(context).fetch(new String[]{groupId});
    }

    @Override
    public boolean matches(AdEvent event) {
        return "com.fw.acton.ad_strategy.alarm".equals(event.action);
    }

    @Override
    public final boolean isActive() {
        return report == null ? false : report.enabled;
    }

    @Override
    public final boolean isEnabledNow() {
        return report == null ? false : report.flagged;
    }

    @Override
    public final long getDisplayInterval() {
        return report == null ? 0 : report.type * 1000;
    }

    @Override
    public final long getStartTime() {
        return report == null ? 0 : report.timestamp * 1000L;
    }

    @Override
    public final int getStartHour() {
        return report == null ? 0 : report.count;
    }

    @Override
    public final int getEndHour() {
        return report == null ? 0 : report.code;
    }

    @Override
    public final int getDailyLimit() {
        return report == null || report.stat == null ? 0 : report.stat.dailyLimit;
    }

    @Override
    public final int getMaxCount() {
        return report == null || report.stat == null ? 0 : report.stat.maxCount;
    }

    @Override
    public final List<StrategyStep> getSteps() {
        List<StrategyStep> steps = null;
        if (report != null && report.stat != null) {
            steps = new ArrayList<StrategyStep>();
            StrategyStep step = new StrategyStep();
            step.type = 1;
            step.action = report.stat.action;
            steps.add(step);
        }
        return steps;
    }

}
