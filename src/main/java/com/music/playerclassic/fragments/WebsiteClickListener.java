package com.music.playerclassic.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the official website, whose address is the text of the clicked view, in the device's
 * browser.
 */
final class WebsiteClickListener implements View.OnClickListener {
    final SlidingMenuFragment fragment;

    WebsiteClickListener(SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://" + ((TextView) view).getText()));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device: the click does nothing.
        }
    }
}
