package com.fw.ls.mobilecharging.view;

/**
 * Hears a click on an ad card (AdCardView.setOnAdClickListener).
 */
public interface AdCloseCallback {
    void onClose();
}
