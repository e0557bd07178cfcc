package com.fw.basemodules.ad.strategy;

import android.content.Context;

import com.fw.basemodules.util.DeviceInfo;

import java.util.List;

public abstract class AdStrategy {

    public Context context;

    // Shared by all strategies through StrategyManager.
    protected final StrategyState state;

    public AdStrategy(Context context) {
        this.context = context.getApplicationContext();
        this.state = StrategyManager.getInstance(context).state;
    }

    public abstract void prepare();

    public abstract boolean matches(AdEvent event);

    public abstract AdStrategyTask createAction();

    public abstract boolean isActive();

    public boolean isEnabledNow() {
        return false;
    }

    public abstract long getDisplayInterval();

    public abstract long getStartTime();

    public abstract int getStartHour();

    public abstract int getEndHour();

    public abstract int getDailyLimit();

    public abstract int getMaxCount();

    public abstract List<StrategyStep> getSteps();

    public abstract boolean isConditionMet();

    public int showCount = 0;

    public final void recordDisplay() {
        int count = StrategyManager.getInstance(context).getCount(AdStrategy.this);
        count++;

        StrategyManager.getInstance(context).saveCount(AdStrategy.this, count);
        StrategyManager manager = StrategyManager.getInstance(context);
        long now = System.currentTimeMillis();
        String key = StrategyManager.lastDisplayKey(AdStrategy.this);
        manager.context.getSharedPreferences("ADSTRATEGY", Context.MODE_PRIVATE).edit().putLong(key, now).apply();

        showCount = 0;
    }

    protected final void resetCount() {
        StrategyManager.getInstance(context).saveCount(AdStrategy.this, 0);
    }

    // False when any app listed before this package is installed.
    public final boolean hasNoHigherPriorityApp(List<String> orderedApps) {
        int myIndex = orderedApps.indexOf(context.getPackageName());
        for (int i = 0; i < myIndex; i++) {
            String packageName = orderedApps.get(i);
            if (DeviceInfo.isInstalled(context, packageName)) {
                return false;
            }
        }
        return true;
    }

}
