package com.music.playerclassic;

import android.app.Application;

import com.easy.downloader.downloads.DownloadManager;
import com.fw.basemodules.BaseModuleConfig;
import com.fw.basemodules.BaseModuleManager;

/**
 * Sets going, once per process, what the screens expect to be running before any of them starts.
 */
public class MusicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The base module also sets up the image loader.
        BaseModuleManager.getInstance(this).init(new BaseModuleConfig().setAppId("YOUR_APP_ID"));
        DownloadManager.init(this);
    }
}
