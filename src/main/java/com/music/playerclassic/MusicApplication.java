package com.music.playerclassic;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.easy.downloader.downloads.DownloadManager;
import com.fw.basemodules.BaseModuleConfig;
import com.fw.basemodules.BaseModuleManager;
import com.fw.ls.mobilecharging.battery.ChargingHelper;
import com.music.playerclassic.components.HeadsetStateReceiver;
import com.music.playerclassic.permission.PermissionHelper;

/**
 * Sets going, once per process, what the screens expect to be running before any of them starts.
 */
public class MusicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PermissionHelper.init(this);
        // The base module also sets up the image loader.
        BaseModuleManager.getInstance(this).init(new BaseModuleConfig().setAppId("YOUR_APP_ID"));
        DownloadManager.init(this);
        ChargingHelper.init(this);
        // A headset plug event reaches only a receiver registered at run time.
        registerReceiver(new HeadsetStateReceiver(), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }
}
