/*
 * Stand-in for com.google.android.gms.ads.identifier.AdvertisingIdClient of Google Play services
 * (the real client binds to the Play services app, which a plain host does not have). It asks no
 * service and no network: the id is a UUID-format string derived from the device's ANDROID_ID and
 * the app's package name, so it stays the same for the app on one device. Tracking is not limited.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

public class AdvertisingIdClient {

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    /** Blocking in the SDK, so callers run it off the main thread. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + androidId;
        return new Info(UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString(), false);
    }
}
