package com.fw.basemodules.ad.strategy;

/**
 * Runs a triggered strategy's task on the main thread. The strategy counts as showing
 * (showCount 1) from here on, so StrategyManager skips it until its task is done with it.
 */
final class StrategyRunnable implements Runnable {
    final StrategyService service;
    final AdStrategyTask task;
    final AdStrategy strategy;
    final AdEvent event;

    StrategyRunnable(StrategyService service, AdStrategyTask task, AdStrategy strategy, AdEvent event) {
        this.service = service;
        this.task = task;
        this.strategy = strategy;
        this.event = event;
    }

    @Override
    public final void run() {
        strategy.showCount = 1;
        StrategyManager.getInstance(service).state.history.add(event);
        task.execute(strategy, event);
    }
}
