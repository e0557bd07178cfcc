package com.fw.basemodules.ad.strategy.screenon;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.AdStrategyTask;
import com.fw.basemodules.strategy.ScreenOffEvent;

public final class ScreenOffAction extends AdStrategyTask {

    @Override
    public final void execute(AdStrategy strategy, AdEvent event) {
        de.greenrobot.event.EventBus.getDefault().post(new ScreenOffEvent(event, strategy));
        strategy.recordDisplay();
    }

}
