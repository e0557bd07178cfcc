package com.fw.basemodules.ad.strategy.screenon;

import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.AdStrategyTask;
import com.fw.basemodules.util.PrefsStore;

public final class MemoryMessageAction extends AdStrategyTask {

    @Override
    public final void execute(AdStrategy strategy, AdEvent event) {
        boolean processing = BaseModuleManager.getInstance(strategy.context).getStatusListener() != null;
        if (strategy.isEnabledNow()) {
            long lastTime = PrefsStore.getLong(strategy.context, "FORCE_ENABLE_LAST_TIME_MEMORY");
            long difference = System.currentTimeMillis() - lastTime;
            if (difference > 24 * 60 * 60 * 1000) {
                PrefsStore.clear(strategy.context, "MEMORY_MESSAGE_SETTING");
                PrefsStore.putLong(strategy.context, "FORCE_ENABLE_LAST_TIME_MEMORY", System.currentTimeMillis());
            }
        }
        if (!processing) strategy.showCount = 0;
    }

}
