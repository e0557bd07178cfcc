package com.easy.downloader.downloads;

import android.os.Handler;
import android.os.Message;

final class ControllerHandler extends Handler {

    final DownloadThread3 controller;

    ControllerHandler(final DownloadThread3 object) {
        this.controller = object;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: // finish
                // msg.obj must be a String or null, or this cast throws.
                String err = (String) msg.obj;
                controller.finishDownload(msg.arg1, err);
                getLooper().quit();
                break;
            case 2: // monitor
                // The monitor message blocks this looper, saving the progress every 1.5 s until
                // controller.active turns true; other messages wait meanwhile.
                while (!controller.active) {
                    try{
                        Thread.sleep(1500L);
                    }catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                    controller.saveProgress();
                }
                break;
            case 1: // begin
                controller.startDownload();
                break;
        }

    }
}
