/*
 * Wraps a start(true) call on the balloons view as a Runnable, so the start can be posted or
 * delayed on a handler.
 */
package com.music.playerclassic.view;

final class BalloonsStartRunnable implements Runnable {
    final BalloonsView balloons;

    BalloonsStartRunnable( BalloonsView balloonsView) {
        balloons = balloonsView;
    }
    @Override public final void run() {
        balloons.start(true);
    }
}
