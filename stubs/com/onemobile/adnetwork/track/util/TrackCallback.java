/*
 * Stand-in for the init callback of the OneMobile tracking SDK (com.onemobile.adnetwork.track, not
 * served): told when the tracker has finished starting.
 */
package com.onemobile.adnetwork.track.util;

public interface TrackCallback {
    void onComplete();
}
