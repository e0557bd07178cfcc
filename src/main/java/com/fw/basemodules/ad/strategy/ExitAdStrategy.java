package com.fw.basemodules.ad.strategy;

import android.content.Context;
import android.content.Intent;

/**
 * Passes an action (a system broadcast, the app's exit) to StrategyService, which runs the
 * strategies that it triggers.
 */
public final class ExitAdStrategy {
    private final Context context;

    public ExitAdStrategy(Context context) {
        this.context = context.getApplicationContext();
    }

    public final void handle(String action) {
        Intent intent = new Intent(context, StrategyService.class);
        intent.putExtra("extra_action", action);
        context.startService(intent);
    }

    /** Same as handle. */
    public final void show(String action) {
        handle(action);
    }
}
