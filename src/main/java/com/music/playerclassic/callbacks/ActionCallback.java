package com.music.playerclassic.callbacks;

/**
 * Called when a playlist action (create, rename, add songs) is done.
 */
public interface ActionCallback {
    void onComplete();
}
