package com.music.playerclassic.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.util.AppUtils;

/**
 * One headset plug-in notice. The receiver starts the ad load for adPlacement with adListener and
 * posts timeoutRunnable on handler; the notice goes ahead (callback.onProceed) once, on the first
 * of: an ad loaded or ready, or the timeout. Then the listener and the timeout are removed.
 */
public class HeadsetNotifier {

    public interface Callback {
        void onProceed();
    }

    public final Context context;
    public Callback callback;
    public AdManager adManager;
    /**
     * The splash screen's placement: the notice leads to the same start screen.
     */
    public int adPlacement = 8;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private boolean proceeded = false;

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            proceed();
        }
    };

    public final AdListener2 adListener = new AdListener2() {
        @Override
        public void onGroupLoaded(AdGroup group) {
        }

        @Override
        public void onAdLoaded(AdItem item) {
            proceed();
        }

        // A failed load leaves the notice to the timeout.
        @Override
        public void onAdFailed(AdItem item) {
        }

        @Override
        public void onAdReady(AdItem item) {
            proceed();
        }
    };

    public HeadsetNotifier(Context context) {
        this.context = context.getApplicationContext();
        // Plug events within a second of this one are ignored by the receiver.
        AppUtils.setLastHeadsetTime(this.context, System.currentTimeMillis());
    }

    final void proceed() {
        if (proceeded) {
            return;
        }
        proceeded = true;
        handler.removeCallbacks(timeoutRunnable);
        if (adManager != null) {
            adManager.removeListener(adPlacement, adListener);
        }
        if (callback != null) {
            callback.onProceed();
        }
    }
}
