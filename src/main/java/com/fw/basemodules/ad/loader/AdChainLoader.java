/*
 * Loads one ad per slot of a config, taking in each slot the source at index retryCount: type 1
 * gives a Facebook loader, type 2 an Admob one. A loader whose shared cache already holds an ad is
 * reported through onAdCached without a request; otherwise it loads and reports back here. Any
 * failure posts a RetryTask after 500 ms, which advances retryCount and reloads every slot.
 */
package com.fw.basemodules.ad.loader;

import android.content.Context;
import android.os.Handler;

import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;

public final class AdChainLoader implements AdLoadCallback {
    public AdEventListener listener;
    private Handler handler;
    AdGroup adConfig;
    public Context context;
    /**
     * Source index used in every slot; only RetryTask raises it.
     */
    int retryCount = 0;

    public AdChainLoader(Context context) {
        this.context = context.getApplicationContext();
        handler = new Handler();
    }

    public final void loadAds(AdGroup config) {
        if (config != null && config.slots != null && config.slots.size() > 0) {
            adConfig = config;

            for(AdSlot slot : config.slots) {
                int configType = config.placementId;
                // A slot with no source at this index is skipped; at retryCount 2, a slot with two
                // sources loads nothing.
                if(retryCount < slot.adSources.size()) {
                    AdItem unitConfig = slot.adSources.get(retryCount);
                    BaseAd loader = null;
                    switch (unitConfig.type) {
                        case 1:
                            // Placement id 105 selects FacebookBatchAd, which always asks for 3
                            // ads.
                            if(configType == 105)
                                loader = new FacebookBatchAd(context, configType, slot, unitConfig, this);
                            else
                                loader = new FacebookNativeAd(context, configType, slot, unitConfig, this);
                            break;
                        case 2:
                            loader = new AdmobNativeAd(context, configType, slot, unitConfig, this);
                            break;
                    }

                    if (loader != null) {
                        if(loader.isReady()) {
                            if(listener != null)
                                listener.onAdCached(loader);
                        } else {
                            loader.load();
                        }
                    }
                }
            }
        }
    }

    public final AdGroup fetchConfig() {
        AdGroup config = AdConfigLoader.fetchConfig(context);
        loadAds(config);
        return config;
    }

    @Override
    public final void onLoaded(BaseAd ad) {
        if (listener != null)
            listener.onAdReady(ad);
    }

    @Override
    public final void onFailed() {
        // Each failure posts its own retry, so two failures in one round advance retryCount by
        // two.
        handler.postDelayed(new RetryTask(this), 500);
    }
}
