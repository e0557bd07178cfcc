/*
 * Click handler for the cover layer. It opens the no-padding ad dialog activity for the task's ad
 * in a new task, with the "click" extra set to false.
 */
package com.fw.basemodules.ad.view;

import android.content.Intent;
import android.view.View;

import com.fw.basemodules.activity.NotifyFBAdDialogNoPadding;

final class CoverClickListener implements View.OnClickListener {
    final ShowCoverTask task;

    CoverClickListener(ShowCoverTask showCoverTask) {
        task = showCoverTask;
    }

    @Override
    public final void onClick(View view) {
        // The ad reaches the activity through this static field, not through the intent.
        NotifyFBAdDialogNoPadding.pendingAd = task.nativeAd;

        Intent intent = new Intent(task.adView.getContext(), NotifyFBAdDialogNoPadding.class);
        intent.putExtra("click", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        task.adView.getContext().startActivity(intent);
    }
}
