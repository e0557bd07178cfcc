package com.fw.basemodules.ad.strategy;

/**
 * What the strategies share while the process lives: the history of the events on which a
 * strategy's task ran, kept by StrategyManager.
 */
public final class StrategyState {
    public final History history = new History();

    public static final class History {
        /** The event of the task that ran last; null before any. */
        public volatile AdEvent latest;
        private int size;

        public synchronized void add(AdEvent event) {
            latest = event;
            size++;
        }

        public synchronized int size() {
            return size;
        }
    }
}
