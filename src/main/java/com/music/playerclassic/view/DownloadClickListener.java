/*
 * On click, closes the sheet of the dialog reached through owner.owner and has the host fragment
 * download the related item's URL. It then asks the ad manager to load ads and records a
 * "dl_related" behavior.
 */
package com.music.playerclassic.view;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.fw.basemodules.ad.pool.AdManager;

final class DownloadClickListener implements View.OnClickListener {
    final DownloadDialogView owner;
    final org.stream.extractor.StreamInfoItem item;

    DownloadClickListener( DownloadDialogView downloadDialogView, org.stream.extractor.StreamInfoItem relatedItem) {
        owner = downloadDialogView;
        item = relatedItem;
    }
    @Override public final void onClick(View view) {
        // Unlike RelatedDownloadClickListener, which opens the item's URL, this listener downloads
        // it, yet both record the same "dl_related" event.
        owner.owner.bottomSheet.dismissSheet((Runnable)null);
        owner.owner.host.downloadUrl(item.url);
        AdManager.getInstance(owner.getContext()).loadAds(3);
        BehaviorTracker.recordBehavior(owner.owner.context, "NULL", "dl_related");
    }
}
