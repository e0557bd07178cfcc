/*
 * Opens BrowserFragmentActivity from the downloads fragment with the hide_pop_frag extra set to
 * true.
 */
package com.music.playerclassic.fragments;

import android.content.Intent;
import android.view.View;

import com.music.playerclassic.activities.BrowserFragmentActivity;

final class OpenBrowserClickListener implements View.OnClickListener {
    final DownloadedFragment fragment;

    OpenBrowserClickListener(DownloadedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), BrowserFragmentActivity.class);
        intent.putExtra("hide_pop_frag", true);
        // startActivity is called on the fragment, so the fragment must be attached, or this
        // throws.
        this.fragment.startActivity(intent);
    }
}
