/*
 * Receives ad results keyed by ad type, group type and unit id, including request outcomes with an
 * error code.
 */
package com.fw.basemodules.ad.dispatch;

public interface AdResultListener {
    void onAdLoaded(Object object, int adType, int groupType, String unitId);
    void onRequestResult(int adType, int groupType, String unitId, int errCode);
    void onAdOpened(Object object, int adType, int groupType, String unitId);
}
