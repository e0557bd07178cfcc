package com.music.playerclassic.fragments.observer;

/**
 * A screen that reloads its list when AlbumFragment.refresh reports a change of the library.
 */
public interface ChangeListener {
    void onContentChanged();
}
