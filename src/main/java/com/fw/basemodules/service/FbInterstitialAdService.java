package com.fw.basemodules.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.fw.basemodules.activity.NotifyFBAdDialogNew;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.StrategyManager;
import com.fw.basemodules.ad.strategy.screenon.AppExitStrategy;

/**
 * Shows the ad of the app-exit strategy's step (AdLinkHelper.startAdService): it opens the ad
 * popup on the step's unit id and records the strategy's display, which ends its showing.
 * Without a unit id it shows nothing and the strategy may fire again.
 */
public class FbInterstitialAdService extends IntentService {

    public FbInterstitialAdService() {
        super("FbInterstitialAdService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String unitId = intent != null ? intent.getStringExtra(AdLinkHelper.EXTRA_UNIT_ID) : null;
        AdStrategy strategy = StrategyManager.getInstance(this).findStrategy(AppExitStrategy.class);
        if (TextUtils.isEmpty(unitId)) {
            if (strategy != null) {
                strategy.showCount = 0;
            }
            return;
        }
        Intent popup = new Intent(this, NotifyFBAdDialogNew.class);
        popup.putExtra("key", unitId);
        popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(popup);
        if (strategy != null) {
            strategy.recordDisplay();
        }
    }
}
