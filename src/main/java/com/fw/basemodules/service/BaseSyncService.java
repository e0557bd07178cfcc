package com.fw.basemodules.service;

import android.app.IntentService;
import android.content.Intent;

import com.fw.basemodules.config.RemoteIdFetcher;
import com.fw.basemodules.update.UpdateCheckRunnable;
import com.fw.basemodules.util.PrefsStore;

/**
 * Brings the module's data up to date in the background: it fetches the app config from the
 * backend and keeps it (encrypted, as received) under CONFIG_DETAILS, where AppConfig reads it;
 * then it runs the self-update check, which downloads a newer package that the config offers.
 */
public class BaseSyncService extends IntentService {

    public BaseSyncService() {
        super("BaseSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String config = RemoteIdFetcher.fetchRemoteId(this);
        if (config != null && config.length() > 0) {
            PrefsStore.getInstance(this).preferences.edit().putString("CONFIG_DETAILS", config).apply();
        }
        new UpdateCheckRunnable(this).run();
    }
}
