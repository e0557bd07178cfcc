/*
 * Tapping the bound view closes the owning DownloadDialog's bottom sheet and changes nothing else.
 */
package com.music.playerclassic.view;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    final DownloadDialog owner;

    public CancelClickListener(DownloadDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.owner.bottomSheet.dismissSheet(null);
    }
}
