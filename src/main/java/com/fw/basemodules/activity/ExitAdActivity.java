/*
 * When the activity stops, it may show an exit ad through ExitAdStrategy. This happens only if the
 * app is no longer in the foreground, FbInterstitialAdService is not running, and the screen is
 * on.
 */
package com.fw.basemodules.activity;

import android.content.Context;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;

import com.fw.basemodules.util.AppState;
import com.fw.basemodules.ad.strategy.ExitAdStrategy;
import com.fw.basemodules.service.FbInterstitialAdService;

public class ExitAdActivity extends AppCompatActivity {

    @Override
    public void onStop() {
        super.onStop();
        // This check runs after super.onStop, so the state reflects this activity having already
        // stopped.
        boolean appInForeground = AppState.isForeground(this);
        boolean isAdLoadServiceRunning = AppState.isServiceRunning(FbInterstitialAdService.class, this);
        // All three conditions must hold. If the load service is running, or the screen is off, no
        // exit ad is shown.
        if (!appInForeground
                && !isAdLoadServiceRunning
                && ((PowerManager)this.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
            new ExitAdStrategy(this).show("com.fw.acton.ad_strategy.app_exit");
        }
    }
}
