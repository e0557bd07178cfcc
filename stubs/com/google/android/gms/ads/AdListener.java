/*
 * Stand-in for com.google.android.gms.ads.AdListener of the AdMob SDK (not part of this build):
 * the ad callbacks an AdLoader reports to. Each does nothing unless a subclass overrides it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Called when the user opens the ad by clicking one of its views. */
    public void onAdOpened() {
    }
}
