package com.fw.ls.mobilecharging.view;

import android.view.View;

/**
 * Hears an ad card slid off the screen (AdCardView.setOnAdSlideListener); view is the card.
 */
public interface AdDismissCallback {
    void onDismiss(View view);
}
