package com.fw.basemodules.ad.strategy;

import android.content.Context;
import android.content.Intent;

import com.fw.basemodules.ErrorListener;

public final class StrategyEventListener implements ErrorListener {

    private Context context;

    public StrategyEventListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onMessage(String action) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            ExitAdStrategy strategy = new ExitAdStrategy(context.getApplicationContext());
            strategy.handle(action);
        }
    }

}
