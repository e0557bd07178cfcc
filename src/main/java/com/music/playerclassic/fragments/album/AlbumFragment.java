package com.music.playerclassic.fragments.album;

import android.os.Handler;
import android.os.Looper;

import com.music.playerclassic.fragments.observer.ChangeListener;

import java.util.ArrayList;

/**
 * Tells the library screens that the media store's content changed (a song deleted, a playlist
 * filled, a rescan): each registered ChangeListener then reloads. The list is static, so a
 * screen that registers must remove itself when it goes. An instance holds nothing; screens keep
 * one only to mark that they registered.
 */
public final class AlbumFragment {
    private static final ArrayList<ChangeListener> listeners = new ArrayList<>();
    private static Handler mainHandler;

    /** A listener already registered is not added twice. */
    public static synchronized void addListener(ChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls onContentChanged on every registered listener, on the main thread: at once when
     * called there, else posted to it.
     */
    public static void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch();
            return;
        }
        synchronized (AlbumFragment.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch();
            }
        });
    }

    /** Forgets every listener, for when the screens that registered them are gone. */
    public static synchronized void clearCache() {
        listeners.clear();
    }

    private static void dispatch() {
        ArrayList<ChangeListener> copy;
        synchronized (AlbumFragment.class) {
            // A listener may remove itself while being told.
            copy = new ArrayList<>(listeners);
        }
        for (ChangeListener listener : copy) {
            listener.onContentChanged();
        }
    }
}
