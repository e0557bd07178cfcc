/*
 * Reload button handler for a list footer: swaps the reload row for the spinner, clears the
 * footer's click listener, then asks the fragment to reload.
 */
package com.music.playerclassic.listbase;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final BaseListFragment fragment;
    ReloadClickListener(BaseListFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.reloadGroup.setVisibility(View.GONE);
        fragment.footerProgress.setVisibility(View.VISIBLE);
        fragment.footerView.setOnClickListener(null);
        fragment.onReload();
    }
}
