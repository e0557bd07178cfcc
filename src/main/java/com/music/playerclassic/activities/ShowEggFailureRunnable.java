/*
 * Shows a plain dialog on the activity that holds the egg failure layout.
 */
package com.music.playerclassic.activities;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

import com.music.playerclassic.R;

final class ShowEggFailureRunnable implements Runnable {
    final MainActivity activity;

    ShowEggFailureRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Dialog dialog = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE, and requestFeature has to come before
        // setContentView or it throws.
        dialog.getWindow().requestFeature(1);
        dialog.setContentView(activity.getLayoutInflater().inflate(R.layout.layout_ad_egg_failure, null));
        // ColorDrawable(0) is fully transparent, so only the inflated layout shows, without the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }
}
