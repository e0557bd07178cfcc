package com.music.playerclassic;

import android.app.Application;

import com.easy.downloader.downloads.DownloadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets going, once per process, what the screens expect to be running before any of them starts.
 */
public class MusicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DownloadManager.init(this);
    }
}
