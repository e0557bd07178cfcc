/*
 * Implements all four ad pool callbacks with empty bodies, so an ad load can be started for
 * MainActivity without reacting to any result; the run of these methods never reads the stored
 * activity.
 */
package com.music.playerclassic.activities;

import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;

final class NoOpAdListener implements AdListener2 {
    final MainActivity activity;

    NoOpAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupLoaded(AdGroup adGroup) {
    }

    @Override
    public final void onAdLoaded(AdItem adItem) {
    }

    @Override
    public final void onAdFailed(AdItem adItem) {
    }

    @Override
    public final void onAdReady(AdItem adItem) {
    }
}
