/*
 * Forwards ad exposure notifications to the base module's event listener, which is looked up
 * through the context of the DetailCoverAdView passed to the constructor.
 */
package com.music.playerclassic.view;

import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.exposure.tracking.ExposureListener;
import com.fw.basemodules.exposure.tracking.ExposureParams;

final class AdLoadCallback implements ExposureListener {
   final DetailCoverAdView adView;

   AdLoadCallback( DetailCoverAdView coverAdView ) {
      adView = coverAdView;
   }

   @Override
   public final void notifyExposed( Object obj ) {
      // The listener is fetched again on every exposure. When none is registered, the event is
      // dropped without any error.
      EventListener listener = BaseModuleManager.getInstance(adView.getContext()).getEventListener();
      if ( listener != null ) {
          // The exposed object is cast to ExposureParams, so passing any other type throws
          // ClassCastException.
          listener.onEvent((ExposureParams)obj);
      }
   }
}
