package com.fw.basemodules.ad.strategy.screenon;

import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.FacebookAdItem;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.push.PushCallback;
import com.fw.basemodules.push.PushSender;

final class NotifyPushThread extends Thread {

    final ScreenOnNotifyAction owner;
    final AdStrategy strategy;
    final AdItem adView;
    final PushCallback pushMessage;

    NotifyPushThread(ScreenOnNotifyAction owner, AdStrategy strategy, AdItem adView, PushCallback pushMsg) {
        super();
        this.owner = owner;
        this.strategy = strategy;
        this.adView = adView;
        this.pushMessage = pushMsg;
    }

    @Override
    public final void run() {
        if (strategy.showCount != 0 && adView != null) {
            if (adView instanceof FacebookAdItem) {
                PushSender.send(strategy.context, pushMessage, ((FacebookAdItem) adView).peekNativeAd());
            }
        }
        strategy.recordDisplay();
    }

}
