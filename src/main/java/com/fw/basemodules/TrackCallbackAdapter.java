/*
 * Passed to TrackAgent.init by BaseModuleManager. It keeps that manager, but its onComplete
 * callback does nothing, so completion has no effect here.
 */
package com.fw.basemodules;

import com.onemobile.adnetwork.track.util.TrackCallback;

final class TrackCallbackAdapter implements TrackCallback
{
  final BaseModuleManager manager;

  TrackCallbackAdapter(BaseModuleManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onComplete()
  {
  }
}
