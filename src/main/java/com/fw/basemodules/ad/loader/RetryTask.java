/*
 * Moves the owner to the next source index and reloads its last config.
 */
package com.fw.basemodules.ad.loader;

final class RetryTask implements Runnable {
    final AdChainLoader owner;

    RetryTask(AdChainLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.retryCount++;
        owner.loadAds(owner.adConfig);
    }
}
