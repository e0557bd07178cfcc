package com.fw.basemodules.ad.strategy;

import android.content.Context;

import com.fw.basemodules.ad.fetcher.AdConfigFetcher;
import com.fw.basemodules.ad.fetcher.AdGroupFetcher;
import com.fw.basemodules.ad.fetcher.PlacementFetcher;

public final class AdModuleToggleTask implements Runnable {

    final Context context;
    final boolean enabled;

    public AdModuleToggleTask(boolean enabled, Context context) {
        this.enabled = enabled;
        this.context = context;
    }

    @Override
    public final void run() {
        if (!enabled) {
            new AdGroupFetcher(context).enable("5");
            try {
                Thread thread = new Thread();
                thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            new PlacementFetcher(context).enable("1");
            new PlacementFetcher(context).enable("3");
            new PlacementFetcher(context).enable("4");
            new PlacementFetcher(context).enable("6");
            new AdConfigFetcher(context).enable("2");
            new PlacementFetcher(context).enable("7");
        } else {
            new AdGroupFetcher(context).disable("5");
            new PlacementFetcher(context).disable("1");
            new PlacementFetcher(context).disable("3");
            new PlacementFetcher(context).disable("4");
            new PlacementFetcher(context).disable("6");
            new AdConfigFetcher(context).disable("2");
            new PlacementFetcher(context).disable("7");
        }
    }

}
