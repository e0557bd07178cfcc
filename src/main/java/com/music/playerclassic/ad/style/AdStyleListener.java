/*
 * Forwards each exposure reported by an AdStyleDlStart's ExposureManager to the app-wide event
 * listener.
 */
package com.music.playerclassic.ad.style;

import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.exposure.tracking.ExposureListener;
import com.fw.basemodules.exposure.tracking.ExposureParams;

final class AdStyleListener implements ExposureListener {

	final AdStyleDlStart adView;
	
    AdStyleListener(AdStyleDlStart v) {
    	adView = v;
    }
    
    @Override
    public final void notifyExposed(Object params) {
        EventListener listener = BaseModuleManager.getInstance(adView.getContext()).getEventListener();
        // With no listener registered, the exposure is dropped. An argument that is not
        // ExposureParams throws ClassCastException.
        if (listener != null) {
        	listener.onEvent((ExposureParams) params);
        }
    }
}
