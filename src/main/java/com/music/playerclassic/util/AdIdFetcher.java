/*
 * Looks up the advertising ID on whatever thread runs this Runnable and stores the ID and its
 * limit-tracking flag through PrefsStore. It also copies the ID into AppUtils.cachedAdId. Play
 * services is asked first; if that throws, AdIdFallbackFetcher supplies an AdIdResult that goes to
 * the same two places.
 */
package com.music.playerclassic.util;

import android.content.Context;

import com.fw.basemodules.util.PrefsStore;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdIdFetcher implements Runnable {

    final AdIdCallback callback;
    final Context context;

    public AdIdFetcher(Context context, AdIdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void fetchAdIdFallback(Context context) throws Exception {
        AdIdResult result = AdIdFallbackFetcher.getAdIdInfo(context);
        String id = result.advertisingId;
        boolean limitTracking = result.limitAdTracking;
        PrefsStore.getInstance(context).saveAdId(id, limitTracking);
        AppUtils.cachedAdId = result.advertisingId;
    }

    @Override
    public final void run() {
        Context context = this.context;
        final AdvertisingIdClient.Info info;
        try {
            // This Play services call blocks and throws when it is made on the main thread, so
            // run() has to execute on a worker thread.
            info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // When Play services returns null without throwing, nothing is saved and the fallback
            // is not tried.
            if (info != null) {
                if (info != null) {
                    String id = info.getId();
                    boolean limitTracking = info.isLimitAdTrackingEnabled();
                    PrefsStore.getInstance(context).saveAdId(id, limitTracking);
                }
                AppUtils.cachedAdId = info.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the fallback also throws, the error is dropped, and the stored and cached IDs
            // keep their earlier values.
            try {
                fetchAdIdFallback(context);
            } catch (Exception ignored) {

            }
        }
    }
}
