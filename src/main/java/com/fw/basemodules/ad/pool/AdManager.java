package com.fw.basemodules.ad.pool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.config.AdSlot;
import com.fw.basemodules.ad.loader.AdLoadCallback;
import com.fw.basemodules.ad.loader.AdmobNativeAd;
import com.fw.basemodules.ad.loader.BaseAd;
import com.fw.basemodules.ad.loader.FacebookBatchAd;
import com.fw.basemodules.ad.loader.FacebookNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * The ad pool. A screen adds a listener for a placement (the id of an ad group) and asks for it
 * (loadAds, or loadGroup with a group it built); the pool loads each slot of the group from its
 * sources in their order, a failed source handing on to the next one 500 ms later, keeps what
 * loaded as an AdItem under the placement and tells the placement's listeners. The screen then
 * takes the ad from the item (now or later through getPrimaryItem) and shows it. A listener that
 * is removed is called no more. Loads and calls to listeners run on the main thread.
 */
public final class AdManager {
    private static AdManager instance;

    /** The items of each placement, each under the order of the slot it fills. */
    public final HashMap<Integer, HashMap<Integer, AdItem>> pools = new HashMap<Integer, HashMap<Integer, AdItem>>();
    private final HashMap<Integer, List<AdListener2>> listeners = new HashMap<Integer, List<AdListener2>>();
    /** Placements being loaded, with the number of their slots (or config fetches) still running. */
    private final HashMap<Integer, Integer> loading = new HashMap<Integer, Integer>();
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The one pool; later calls ignore their context. */
    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /** Adds a listener to the placement; the same listener added twice is called twice. */
    public synchronized void addListener(int placementId, AdListener2 listener) {
        List<AdListener2> list = listeners.get(placementId);
        if (list == null) {
            list = new ArrayList<AdListener2>();
            listeners.put(placementId, list);
        }
        list.add(listener);
    }

    /** Removes every registration of the listener from the placement. */
    public synchronized void removeListener(int placementId, AdListener2 listener) {
        List<AdListener2> list = listeners.get(placementId);
        if (list != null) {
            while (list.remove(listener)) {
                // removes each time it was added
            }
        }
    }

    /**
     * Asks for an ad of the placement. With one in the pool, its listeners are told it is ready;
     * otherwise the placement's group config (AdConfigLoader) is loaded, once it is at hand: a
     * config not fetched yet is fetched in the background first. Nothing happens while the
     * placement is already loading.
     */
    public void loadAds(final int placementId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (handOverReady(placementId) || isLoading(placementId)) {
                    return;
                }
                AdGroup group = AdConfigLoader.fetchConfig(context, placementId);
                if (group != null) {
                    loadGroup(group);
                    return;
                }
                setLoading(placementId, 1);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Off the main thread the loader fetches a config that it lacks.
                        final AdGroup fetched = AdConfigLoader.fetchConfig(context, placementId);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setLoading(placementId, 0);
                                if (fetched != null) {
                                    loadGroup(fetched);
                                }
                            }
                        });
                    }
                }, "AdManager config").start();
            }
        });
    }

    /**
     * Loads the given group under its placement id: its listeners hear of the group, then of an
     * ad already in the pool, or of each slot's ad as it loads.
     */
    public void loadGroup(final AdGroup group) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                final int placementId = group.placementId;
                for (AdListener2 listener : listenersOf(placementId)) {
                    listener.onGroupLoaded(group);
                }
                if (handOverReady(placementId) || isLoading(placementId)) {
                    return;
                }
                if (group.slots == null || group.slots.isEmpty()) {
                    return;
                }
                setLoading(placementId, group.slots.size());
                for (AdSlot slot : group.slots) {
                    loadSource(group, slot, 0);
                }
            }
        });
    }

    /** Asks for an ad of every placement that has a listener. */
    public void requestAd() {
        List<Integer> placements = new ArrayList<Integer>();
        synchronized (this) {
            for (Integer placementId : listeners.keySet()) {
                if (!listeners.get(placementId).isEmpty()) {
                    placements.add(placementId);
                }
            }
        }
        for (int placementId : placements) {
            loadAds(placementId);
        }
    }

    /**
     * The placement's item that still holds an ad, the lowest slot order first; null when it
     * holds none.
     */
    public synchronized AdItem getPrimaryItem(int placementId) {
        HashMap<Integer, AdItem> pool = pools.get(placementId);
        if (pool != null) {
            for (AdItem item : new TreeMap<Integer, AdItem>(pool).values()) {
                if (item.peekAd() != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /** Drops the placement's items and destroys the Facebook ads that nobody took. */
    public void releaseItems(int placementId) {
        HashMap<Integer, AdItem> pool;
        synchronized (this) {
            pool = pools.remove(placementId);
        }
        if (pool != null) {
            for (AdItem item : pool.values()) {
                Object ad = item.takeAd();
                if (ad instanceof com.facebook.ads.Ad) {
                    ((com.facebook.ads.Ad) ad).destroy();
                }
            }
        }
    }

    /** Tries the slot's source at index; past the last one the slot has failed. */
    final void loadSource(AdGroup group, AdSlot slot, int index) {
        int placementId = group.placementId;
        if (index >= slot.adSources.size()) {
            setLoading(placementId, loadingCount(placementId) - 1);
            AdItem failed = new AdItem(null, index > 0 ? slot.adSources.get(index - 1).unitId : null);
            for (AdListener2 listener : listenersOf(placementId)) {
                listener.onAdFailed(failed);
            }
            return;
        }
        com.fw.basemodules.ad.config.AdItem source = slot.adSources.get(index);
        SourceCallback callback = new SourceCallback(group, slot, index);
        BaseAd loader;
        switch (source.type) {
            case 1:
                // As in AdChainLoader, placement 105 always asks for a batch of 3.
                loader = placementId == 105
                        ? new FacebookBatchAd(context, placementId, slot, source, callback)
                        : new FacebookNativeAd(context, placementId, slot, source, callback);
                break;
            case 2:
                loader = new AdmobNativeAd(context, placementId, slot, source, callback);
                break;
            default:
                // A source of an unknown network fails at once.
                loader = null;
                break;
        }
        if (loader == null) {
            loadSource(group, slot, index + 1);
            return;
        }
        callback.loader = loader;
        // A network's loader that already holds an ad hands it over without a new request.
        if (loader.isReady()) {
            AdItem item = takeLoaded(loader, source);
            if (item != null) {
                store(placementId, slot.order, item);
                setLoading(placementId, loadingCount(placementId) - 1);
                for (AdListener2 listener : listenersOf(placementId)) {
                    listener.onAdReady(item);
                }
                return;
            }
        }
        loader.load();
    }

    /** Reports a source's outcome to the pool, once, on the main thread. */
    final class SourceCallback implements AdLoadCallback {
        final AdGroup group;
        final AdSlot slot;
        final int index;
        BaseAd loader;
        private boolean done;

        SourceCallback(AdGroup group, AdSlot slot, int index) {
            this.group = group;
            this.slot = slot;
            this.index = index;
        }

        @Override
        public void onLoaded(BaseAd payload) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (done) {
                        return;
                    }
                    done = true;
                    int placementId = group.placementId;
                    AdItem item = takeLoaded(loader, slot.adSources.get(index));
                    if (item == null) {
                        loadSource(group, slot, index + 1);
                        return;
                    }
                    store(placementId, slot.order, item);
                    setLoading(placementId, loadingCount(placementId) - 1);
                    for (AdListener2 listener : listenersOf(placementId)) {
                        listener.onAdLoaded(item);
                    }
                }
            });
        }

        @Override
        public void onFailed() {
            // A failure can come from the loader's timer thread; the next source starts on the
            // main thread 500 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (done) {
                        return;
                    }
                    done = true;
                    loadSource(group, slot, index + 1);
                }
            }, 500);
        }
    }

    /** The ad that the source's loader keeps for the pool, in an item; null when it has none. */
    static AdItem takeLoaded(BaseAd loader, com.fw.basemodules.ad.config.AdItem source) {
        if (loader instanceof FacebookNativeAd) {
            NativeAd ad = FacebookNativeAd.pollCachedAd();
            return ad == null ? null : new FacebookAdItem(ad, source.unitId);
        }
        if (loader instanceof AdmobNativeAd) {
            com.google.android.gms.ads.formats.NativeAd ad = AdmobNativeAd.pollCachedAd();
            return ad == null ? null : new AdItem(ad, source.unitId);
        }
        return null;
    }

    private boolean handOverReady(int placementId) {
        AdItem ready = getPrimaryItem(placementId);
        if (ready == null) {
            return false;
        }
        for (AdListener2 listener : listenersOf(placementId)) {
            listener.onAdReady(ready);
        }
        return true;
    }

    private synchronized void store(int placementId, int order, AdItem item) {
        HashMap<Integer, AdItem> pool = pools.get(placementId);
        if (pool == null) {
            pool = new HashMap<Integer, AdItem>();
            pools.put(placementId, pool);
        }
        pool.put(order, item);
    }

    /** The placement's listeners as they are now. */
    private synchronized List<AdListener2> listenersOf(int placementId) {
        List<AdListener2> list = listeners.get(placementId);
        return list == null ? new ArrayList<AdListener2>() : new ArrayList<AdListener2>(list);
    }

    private synchronized boolean isLoading(int placementId) {
        return loadingCount(placementId) > 0;
    }

    private synchronized int loadingCount(int placementId) {
        Integer count = loading.get(placementId);
        return count == null ? 0 : count;
    }

    private synchronized void setLoading(int placementId, int count) {
        if (count > 0) {
            loading.put(placementId, count);
        } else {
            loading.remove(placementId);
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
