package com.fw.basemodules.ad.strategy.screenon;

import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.AdStrategyTask;
import com.fw.basemodules.strategy.ShowPowerAdEvent;
import com.fw.basemodules.util.ThemeUtils;

public final class ShowPowerAdAction extends AdStrategyTask {

    @Override
    public final void execute(AdStrategy strategy, AdEvent event) {
        ScreenOffPowerStrategy powerStrategy = (ScreenOffPowerStrategy) strategy;
        if (powerStrategy.isEnabledNow()) {
            long displayInternal = powerStrategy.config != null ? powerStrategy.config.expireHours * 3600 * 1000 : 86400000L;
            ThemeUtils.setNextShowTime(powerStrategy.context, displayInternal);
        }
        de.greenrobot.event.EventBus.getDefault().post(new ShowPowerAdEvent(event, powerStrategy));
        powerStrategy.recordDisplay();
    }

}
