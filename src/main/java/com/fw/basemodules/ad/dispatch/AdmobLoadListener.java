/*
 * Turns Admob load failures into a code 2 request result, dropping the error value, and openings
 * into onAdOpened with the ad its loader last received.
 */
package com.fw.basemodules.ad.dispatch;

import com.google.android.gms.ads.AdListener;

final class AdmobLoadListener extends AdListener {
    final AdmobLoader owner;

    AdmobLoadListener(AdmobLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(int error) {
        owner.listener.onRequestResult(owner.adType, owner.group.order, owner.unit.unitId, 2);
    }

    @Override
    public final void onAdOpened() {
        owner.listener.onAdOpened(owner.nativeAd, owner.adType, owner.group.order, owner.unit.unitId);
    }
}
