/*
 * Splash screen that moves on to MainActivity as soon as an ad for placement 8 is loaded or ready,
 * or after 5 seconds, whichever happens first. onCreate registers adListener, starts the ad load
 * and posts timeoutRunnable. Each of the three exits starts MainActivity with the welcome fade
 * animations and finishes. onDestroy removes the timeout and the listener so neither can fire once
 * the screen has gone.
 */
package com.music.playerclassic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.R;

public class WelcomeActivity extends MusicBaseActivity {

    private Handler handler;
    private AdManager adManager;
    public int adPlacement = 8;


    /**
     * Fallback path: runs 5000 ms after onCreate unless onDestroy removed it first, so a slow or
     * failed ad load never keeps the user here longer than that.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.welcome_fade_in, R.anim.welcome_fade_out);
            finish();
        }
    };

    /**
     * onGroupLoaded and onAdFailed do nothing, so after a failure only the timeout moves the app
     * on. onAdLoaded and onAdReady both leave at once.
     */
    public AdListener2 adListener = new AdListener2() {
        @Override
        public void onGroupLoaded(AdGroup group) {

        }
        @Override
        public void onAdLoaded(AdItem adController) {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.welcome_fade_in, R.anim.welcome_fade_out);
            finish();
        }

        @Override
        public void onAdFailed(AdItem adError) {

        }

        @Override
        public void onAdReady(AdItem adController) {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.welcome_fade_in, R.anim.welcome_fade_out);
            finish();
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        adManager = AdManager.getInstance(this);
        // The same removeListener call is made in onDestroy. Here it runs before the listener is
        // added.
        adManager.removeListener(adPlacement, adListener);
        adManager.addListener(adPlacement, adListener);
        adManager.loadAds(adPlacement);
        handler = new Handler();
        handler.postDelayed(timeoutRunnable, 5000L);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler!=null)handler.removeCallbacks(timeoutRunnable);
        if(adManager!=null)adManager.removeListener(adPlacement, adListener);
    }
}
