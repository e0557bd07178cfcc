package com.music.playerclassic.parser;

/**
 * Timeout guard for parse requests.
 * <p>
 * Runs on a 5-second delay and releases the latch if the YouTube
 * metadata result is still missing.
 *
 * @see MetadataTask
 */
final class TimeoutCheckTask implements Runnable {
    final MetadataTask owner;

    TimeoutCheckTask(MetadataTask task) {
        this.owner = task;
    }

    @Override
    public final void run() {
        if (owner.result.result == null && owner.doneLatch.getCount() < ParseCoordinator.latchCount) {
            owner.doneLatch.countDown();
        }
    }
}
