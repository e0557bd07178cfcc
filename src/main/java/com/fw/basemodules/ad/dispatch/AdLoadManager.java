/*
 * Wires the dispatch pieces together: relay forwards results to listener and, on error code 1,
 * reposts retryTask on handler after 500 ms; retryTask then requests an Admob ad.
 */
package com.fw.basemodules.ad.dispatch;

import android.content.Context;
import android.os.Handler;

import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.config.AdGroup;

public final class AdLoadManager {
    public Handler handler;
    public AdResultListener listener;
    public AdResultListener relay;
    public Runnable retryTask;

    public AdGroup config;
    public Context context;

    public AdLoadManager(Context context, AdResultListener listener) {
        this.handler = new Handler();
        this.relay = new AdResultRelay(this);
        this.retryTask = new AdmobLoadTask(this);

        this.context = context.getApplicationContext();
        this.listener = listener;
        // Runs after context is set, because the fetch reads the application context.
        this.config = AdConfigLoader.fetchConfig(this.context);
    }
}
