/*
 * Handles a tap on a related-video row: asks the host to download its url, closes the sheet and
 * logs a "dl_related" event. Unlike RelatedDownloadButtonListener, it loads no ads and calls
 * downloadUrl before dismissing the sheet.
 */
package com.music.playerclassic.view;

import android.view.View;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.model.VideoItem;

final class RelatedItemClickListener implements View.OnClickListener {
    final VideoItem item;
    final RelatedVideoAdapter adapter;

    RelatedItemClickListener(RelatedVideoAdapter relatedVideoAdapter, VideoItem videoItem) {
        this.adapter = relatedVideoAdapter;
        this.item = videoItem;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.owner.host.downloadUrl(this.item.url);
        this.adapter.owner.bottomSheet.dismissSheet(null);
        BehaviorTracker.recordBehavior(this.adapter.owner.context, "NULL", "dl_related");
    }
}
