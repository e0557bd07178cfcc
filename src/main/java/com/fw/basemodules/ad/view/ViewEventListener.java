/*
 * Exposure callback for AdTopBannerStyleNoFlag. Each exposure goes to the module-wide event
 * listener from BaseModuleManager and is dropped when none is set.
 */
package com.fw.basemodules.ad.view;

import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.exposure.tracking.ExposureListener;
import com.fw.basemodules.exposure.tracking.ExposureParams;

final class ViewEventListener implements ExposureListener {
    final AdTopBannerStyleNoFlag view;

    ViewEventListener(AdTopBannerStyleNoFlag adTopBannerStyleNoFlag) {
        view = adTopBannerStyleNoFlag;
    }

    @Override
    public final void notifyExposed(Object eventParams) {
        EventListener listener = BaseModuleManager.getInstance(view.getContext()).getEventListener();
        if (listener != null) {
            // The payload must be an ExposureParams, or the cast throws.
            listener.onEvent((ExposureParams) eventParams);
        }
    }
}
