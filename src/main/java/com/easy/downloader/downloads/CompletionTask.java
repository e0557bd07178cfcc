package com.easy.downloader.downloads;

final class CompletionTask extends ConnectivityReceiver {

    final DownloadThread3 controller;

    CompletionTask(final DownloadThread3 controller_) {
        this.controller = controller_;
    }

    /**
     * Completion is handed straight to the controller.
     */
    @Override
    public final void onComplete() {
        DownloadThread3.finishDownload(controller);
    }
}
