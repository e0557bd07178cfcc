package com.easy.downloader.downloads;

final class CompletionTask extends ConnectivityReceiver {

    final DownloadThread3 controller;

    CompletionTask(final DownloadThread3 controller_) {
        this.controller = controller_;
    }

    /**
     * A connectivity change is handed straight to the controller: its workers check the network
     * before their next write.
     */
    @Override
    public final void onComplete() {
        controller.pauseRequested = true;
    }
}
