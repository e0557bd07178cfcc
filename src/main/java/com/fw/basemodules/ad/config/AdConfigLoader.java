package com.fw.basemodules.ad.config;

import android.content.Context;
import android.os.Looper;

import com.fw.basemodules.ad.fetcher.AdGroupFetcher;
import com.fw.basemodules.messages.ConfigGroup;
import com.fw.basemodules.messages.ItemList;

import java.util.TreeMap;

/**
 * Reads the group configs that AdGroupFetcher keeps: which sources and unit ids serve a
 * placement, in which slots (order, weight, interval). On the main thread only a config already
 * fetched is read; off it, one not fetched yet is fetched first.
 */
public final class AdConfigLoader {
    /** The module whose group config holds the ad pool's placements. */
    public static final String GROUPS_MODULE = "5";
    /** The placement of the charging screen. */
    public static final int CHARGING_PLACEMENT = 105;

    /** The charging screen's group; null while its config is not at hand. */
    public static AdGroup fetchConfig(Context context) {
        return fetchConfig(context, CHARGING_PLACEMENT);
    }

    /** The group of one of the pool's placements; null while its config is not at hand. */
    public static AdGroup fetchConfig(Context context, int placementId) {
        return fetchPlacement(context, GROUPS_MODULE, placementId);
    }

    /**
     * The placement's group in the group config of the module; null when that config is not at
     * hand or names no such placement.
     */
    public static AdGroup fetchPlacement(Context context, String moduleId, int placementId) {
        AdGroupFetcher fetcher = new AdGroupFetcher(context);
        ItemList config = fetcher.loadCache(moduleId);
        if (config == null && Looper.myLooper() != Looper.getMainLooper()) {
            config = fetcher.fetch(new String[]{moduleId});
        }
        return toGroup(config, placementId);
    }

    /** The unit id of the placement's first source; null without one. */
    public static String getUnitId(Context context, int placementId) {
        AdGroup group = fetchConfig(context, placementId);
        if (group != null && !group.slots.isEmpty() && !group.slots.get(0).adSources.isEmpty()) {
            return group.slots.get(0).adSources.get(0).unitId;
        }
        return null;
    }

    /**
     * Gathers the placement's sources into slots by their order, lowest first; each slot keeps
     * its sources in the config's order.
     */
    static AdGroup toGroup(ItemList config, int placementId) {
        if (config == null) {
            return null;
        }
        TreeMap<Integer, AdSlot> slots = new TreeMap<Integer, AdSlot>();
        for (ConfigGroup row : config.items) {
            if (row.placementId != placementId) {
                continue;
            }
            AdSlot slot = slots.get(row.order);
            if (slot == null) {
                slot = new AdSlot();
                slot.order = row.order;
                slot.weight = row.weight;
                slot.interval = row.interval;
                slots.put(row.order, slot);
            }
            AdItem source = new AdItem();
            source.type = row.type;
            source.unitId = row.unitId;
            source.callToAction = row.callToAction;
            slot.adSources.add(source);
        }
        if (slots.isEmpty()) {
            return null;
        }
        AdGroup group = new AdGroup();
        group.placementId = placementId;
        group.slots.addAll(slots.values());
        return group;
    }
}
