/*
 * Moves every balloon of a BalloonsView along one of three slopes, chosen by the balloon's
 * position in the list. It then redraws the view and reposts itself every millisecond until the
 * list is empty.
 */
package com.music.playerclassic.view;

import com.music.playerclassic.model.BalloonItem;

final class BalloonPositionRunnable implements Runnable {
    final BalloonsView balloons;

    BalloonPositionRunnable(BalloonsView balloonsView) {
        balloons = balloonsView;
    }
    @Override public final void run() {
        // The loop runs under the list's monitor, so other code that synchronizes on the same list
        // cannot change it mid-iteration.
        synchronized (balloons.balloonList) {
            for (BalloonItem item : balloons.balloonList) {
                // Example: positions 0 and 3 take the high slope, 1 and 4 the middle slope, and 2
                // and 5 the slow slope. indexOf returns the first match, so duplicate entries
                // share one slope.
                switch (balloons.balloonList.indexOf(item) % 3) {
                    case 0:
                        balloons.setBallonPostionByHighSlope(item);
                        break;
                    case 1:
                        balloons.setBallonPostionByMiddleSlope(item);
                        break;
                    case 2:
                        balloons.setBallonPostionBySlowSlope(item);
                        break;
                }
            }
        }
        // An empty list ends the cycle with no redraw and no repost, so this runnable has to be
        // posted again to resume.
        if (balloons.balloonList.isEmpty()) {
            return;
        }
        balloons.invalidate();
        balloons.handler.postDelayed(this, 1L);
    }
}
