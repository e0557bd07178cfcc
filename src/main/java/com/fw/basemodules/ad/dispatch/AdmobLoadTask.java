/*
 * Requests one Admob native ad for the first slot of the owner's config, using that slot's first
 * source of type 2, with results going to the owner's relay.
 */
package com.fw.basemodules.ad.dispatch;

import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

final class AdmobLoadTask implements Runnable {
    final AdLoadManager owner;

    AdmobLoadTask(AdLoadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Expects config to hold at least one slot; an empty list throws here.
        AdSlot slot = owner.config.slots.get(0);
        AdLoadManager manager = owner;

        for (AdItem item : slot.adSources) {
            if (item.type == 2) {
                AdmobLoader loader = new AdmobLoader(manager.context, manager.config.placementId, slot, item, manager.relay);
                loader.loader = (new AdLoader.Builder(loader.context, loader.unit.unitId)).forAppInstallAd(loader).forContentAd(loader).withAdListener(new AdmobLoadListener(loader)).withNativeAdOptions((new NativeAdOptions.Builder()).build()).build();
                loader.loader.loadAd((new AdRequest.Builder()).build());
                // Stops after the first type 2 source; with none, no request is made.
                break;
            }
        }

    }
}
