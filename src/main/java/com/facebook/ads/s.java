/*
 * A BroadcastReceiver that sends native ad impression and click broadcasts to the matching
 * NativeAd.
 */
package com.facebook.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

final class s extends BroadcastReceiver {
    boolean a;
    final NativeAd b;

    private s(NativeAd nativeAd) {
        this.b = nativeAd;
    }

    /**
     * The byte argument is ignored; this simply calls the private constructor.
     */
    s(NativeAd nativeAd, byte b) {
        this(nativeAd);
    }

    public final void onReceive(Context context, Intent intent) {
        // Only the part of the action before the first ':' is compared, so any suffix after it
        // does not change which branch runs.
        String[] split = intent.getAction().split(":");
        if ("com.facebook.ads.native.impression".equals(split[0])) {
            this.b.v.a();
        } else if ("com.facebook.ads.native.click".equals(split[0])) {
            // A click passes a one-entry map {"mil": true} to m.b.
            Map hashMap = new HashMap();
            hashMap.put("mil", Boolean.valueOf(true));
            this.b.m.b(hashMap);
        }
    }
}
