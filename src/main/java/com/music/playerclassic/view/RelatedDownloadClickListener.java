/*
 * On click, has the host open the related item's URL, closes the sheet and records "dl_related",
 * the same event that DownloadClickListener records when it downloads the item instead.
 */
package com.music.playerclassic.view;

import android.view.View;

import com.app.utils.BehaviorTracker;

final class RelatedDownloadClickListener implements View.OnClickListener {
    final DownloadDialogView owner;
    final org.stream.extractor.StreamInfoItem item;

    RelatedDownloadClickListener(DownloadDialogView downloadDialogView, org.stream.extractor.StreamInfoItem relatedItem) {
        owner = downloadDialogView;
        item = relatedItem;
    }
    @Override public final void onClick(View view) {
        owner.owner.host.openUrl(item.url);
        owner.owner.bottomSheet.dismissSheet((Runnable) null);
        BehaviorTracker.recordBehavior(owner.owner.context, "NULL", "dl_related");
    }
}
