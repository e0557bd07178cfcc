package com.fw.ls.mobilecharging.view;

/**
 * Calms the wave some seconds after the screen came up: its crests drop to half the height that
 * onResume gave them.
 */
public final class PeekResetRunnable implements Runnable {
    final MobileChargingView view;

    public PeekResetRunnable(MobileChargingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.peakResetRunnable = null;
        if (view.waveView != null) {
            view.waveView.setPeak(view.peakHeight / 2);
        }
    }
}
