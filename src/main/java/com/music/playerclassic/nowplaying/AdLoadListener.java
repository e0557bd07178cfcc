package com.music.playerclassic.nowplaying;

import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;

/**
 * Ad pool callbacks. A loaded or ready item is stored and scheduled for display, a failed item is
 * only stored, and the group config is ignored.
 */
final class AdLoadListener implements AdListener2{

    final NowPlayingFragment owner;

    AdLoadListener(NowPlayingFragment owner){
        this.owner = owner;
    }
    @Override
    public final void onGroupLoaded(AdGroup adGroup) {

    }

    @Override
    public final void onAdLoaded(AdItem item) {
        owner.adObject = item;
        owner.scheduleAdShow();
    }

    @Override
    public final void onAdFailed(AdItem item) {
        owner.adObject = item;
    }

    @Override
    public final void onAdReady(AdItem item) {
        owner.adObject = item;
        owner.scheduleAdShow();
    }
}
