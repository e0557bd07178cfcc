package com.music.playerclassic;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.easy.downloader.downloads.DownloadManager;
import com.fw.basemodules.BaseModuleConfig;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.fw.basemodules.referrer.ReferrerInfo;
import com.fw.ls.mobilecharging.battery.ChargingHelper;
import com.music.playerclassic.ad.AdLoader2;
import com.music.playerclassic.components.HeadsetStateReceiver;
import com.music.playerclassic.permission.PermissionHelper;
import com.music.playerclassic.tracking.ActiveUserThread;
import com.music.playerclassic.tracking.ReferrerReporter;

/**
 * Sets going, once per process, what the screens expect to be running before any of them starts.
 * The base module starts only once the active-user check has passed; the ads' exposures then come
 * to onEvent.
 */
public class MusicApplication extends Application implements EventListener {

    @Override
    public void onCreate() {
        super.onCreate();
        PermissionHelper.init(this);
        // The screens show images from the first moment, whatever the check answers.
        BaseModuleManager.getInstance(this).initImageLoader(new BaseModuleConfig());
        String referrer = ReferrerInfo.getReferrer(this);
        // A referrer kept from an earlier start is sent again.
        ReferrerReporter.reportReferrer(this, referrer);
        new ActiveUserThread(this, referrer, new Runnable() {
            @Override
            public void run() {
                BaseModuleManager.getInstance(MusicApplication.this).config.setEventListener(MusicApplication.this);
            }
        }).start();
        DownloadManager.init(this);
        ChargingHelper.init(this);
        // A headset plug event reaches only a receiver registered at run time.
        registerReceiver(new HeadsetStateReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    /** An ad's exposure on a screen goes to the app's ad log. */
    @Override
    public void onEvent(ExposureParams event) {
        AdLoader2.start2(this, event);
    }
}
