/*
 * Lazily creates a single cache of Typeface objects keyed by font family name. Entries are held
 * through weak references, so typefaces no longer in use can be collected and are recreated on
 * demand. Map access runs under synchronized methods.
 */
package com.fw.ls.mobilecharging.battery;

import android.graphics.Typeface;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class TypefaceCache {
    private static TypefaceCache instance;
    private Map<String, WeakReference<Typeface>> typefaceCache;

    private TypefaceCache() {
        this.typefaceCache = new HashMap<>();
    }

    public static synchronized TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    public final synchronized Typeface getTypeface(String fontName) {
        // The key is the name plus the style 0 used below, and a cleared reference is treated like
        // a missing entry.
        WeakReference<Typeface> typefaceRef = typefaceCache.get(fontName + "0");
        Typeface typeface = typefaceRef != null ? typefaceRef.get() : null;
        if (typeface == null) {
            typeface = Typeface.create(fontName, 0);
            typefaceCache.put(fontName + "0", new WeakReference<>(typeface));
        }
        return typeface;
    }
}
