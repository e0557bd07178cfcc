/*
 * When the failed button is clicked, opens the builder's url with an ACTION_VIEW intent from the
 * builder's context; that url is the update's downloadUrl.
 */
package com.fw.basemodules.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenUrlListener implements View.OnClickListener {
    final UpdateDialogBuilder dialogBuilder;

    OpenUrlListener(UpdateDialogBuilder b) {
        dialogBuilder = b;
    }

    @Override
    public final void onClick(View v) {
        dialogBuilder.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(dialogBuilder.url)));
    }
}
