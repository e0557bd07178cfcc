/*
 * When run, calls onCancel on the balloons view's listener. It does nothing when no listener is
 * set.
 */
package com.music.playerclassic.view;

final class BalloonsFinishRunnable implements Runnable {
    final BalloonsView balloons;

    BalloonsFinishRunnable( BalloonsView balloonsView) {
        balloons = balloonsView;
    }
    @Override public final void run() {
        if (balloons.listener != null) {
            balloons.listener.onCancel();
        }
    }
}
