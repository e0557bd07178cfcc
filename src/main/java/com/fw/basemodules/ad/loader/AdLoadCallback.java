/*
 * How a BaseAd reports back to its loader: loaded with itself, or failed.
 */
package com.fw.basemodules.ad.loader;

public interface AdLoadCallback {
    void onLoaded(BaseAd payload);
    void onFailed();
}
