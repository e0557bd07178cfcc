package com.fw.basemodules.ad.strategy.screenon;

import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.AdStrategyTask;
import com.fw.basemodules.ad.strategy.StrategyStep;

import java.util.List;

public final class ApplyAdAction extends AdStrategyTask {

    @Override
    public final void execute(AdStrategy strategy, AdEvent event) {
        List<StrategyStep> steps = strategy.getSteps();
        if (steps != null && steps.size() > 0) {
            for (StrategyStep step : steps) {
                if (step != null && step.type == 1) {
                    AdLinkHelper.startAdService(strategy.context, step.action);
                    return;
                }
            }
            strategy.showCount = 0;
        } else {
            strategy.showCount = 0;
        }
    }

}
