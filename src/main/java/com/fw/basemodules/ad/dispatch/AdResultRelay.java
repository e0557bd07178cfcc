/*
 * Forwards each result to the owner's listener, read at call time so it may be swapped or null,
 * and on error code 1 schedules the owner's retry.
 */
package com.fw.basemodules.ad.dispatch;

final class AdResultRelay implements AdResultListener {
    final AdLoadManager owner;

    AdResultRelay(AdLoadManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(Object object, int adType, int groupType, String unitId) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded(object, adType, groupType, unitId);
        }
    }

    @Override
    public final void onRequestResult(int adType, int groupType, String unitId, int errCode) {
        if (owner.listener != null) {
            owner.listener.onRequestResult(adType, groupType, unitId, errCode);
        }

        // Only code 1 retries; Admob failures arrive as 2 and are not retried here. The retry runs
        // 500 ms later on the owner's handler.
        if (errCode == 1) {
            AdLoadManager manager = owner;
            if (manager.handler != null) {
                manager.handler.postDelayed(manager.retryTask, 500);
            }
        }
    }

    @Override
    public final void onAdOpened(Object object, int adType, int groupType, String unitId) {
        if (owner.listener != null) {
            owner.listener.onAdOpened(object, adType, groupType, unitId);
        }
    }
}
