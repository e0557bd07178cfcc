/*
 * Handles the download button on a related-video row. It closes the sheet, asks the host to
 * download the item's url, preloads slot-3 ads and logs a "dl_related" event.
 */
package com.music.playerclassic.view;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.model.VideoItem;

final class RelatedDownloadButtonListener implements View.OnClickListener {
    final VideoItem item;
    final RelatedVideoAdapter adapter;

    RelatedDownloadButtonListener(RelatedVideoAdapter relatedVideoAdapter, VideoItem videoItem) {
        this.adapter = relatedVideoAdapter;
        this.item = videoItem;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.owner.bottomSheet.dismissSheet(null);
        this.adapter.owner.host.downloadUrl(this.item.url);
        // Slot 3 is what DownloadFinishedHandler checks when the next download finishes, so an ad
        // may be ready by then.
        AdManager.getInstance(this.adapter.getContext()).loadAds(3);
        BehaviorTracker.recordBehavior(this.adapter.owner.context, "NULL", "dl_related");
    }
}
