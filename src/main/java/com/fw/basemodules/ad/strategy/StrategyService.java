package com.fw.basemodules.ad.strategy;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import java.util.List;

public class StrategyService extends IntentService {

    private Handler handler = new Handler();
    public StrategyService() {
        super(StrategyService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getStringExtra("extra_action");

            AdEvent event = new AdEvent(action);
            List<AdStrategy> triggeredStrategies = StrategyManager.getInstance(getApplicationContext()).getTriggeredStrategies(event);
            for (AdStrategy strategy : triggeredStrategies) {
                AdStrategyTask task = strategy.createAction();
                handler.post(new StrategyRunnable(StrategyService.this, task, strategy, event));
            }
        }
    }

}
