package com.fw.basemodules.ad.config;

import java.util.ArrayList;
import java.util.List;

/**
 * One slot of a group. order tells the slots apart (the lower one is the primary ad); weight is
 * the link type its ads must have (0 takes any) and interval sets the Facebook batch size (see
 * ad.loader.FacebookNativeAd). adSources are tried in list order until one loads.
 */
public final class AdSlot {
    public int order;
    public int weight;
    public int interval;
    public List<AdItem> adSources = new ArrayList<AdItem>();
}
