/*
 * Adds one balloon and reposts itself on the view's handler, so a balloon appears every 300 ms
 * until the runnable is removed from that handler.
 */
package com.music.playerclassic.view;

final class BalloonTickRunnable implements Runnable {
    final BalloonsView balloons;

    BalloonTickRunnable( BalloonsView balloonsView) {
        balloons = balloonsView;
    }
    @Override public final void run() {
        balloons.addBalloon();
        balloons.handler.postDelayed(this, 300L);
    }
}
