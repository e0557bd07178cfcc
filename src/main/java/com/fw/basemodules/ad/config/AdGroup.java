package com.fw.basemodules.ad.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The group config of one placement: its slots, each filled from its own sources. The pool loads
 * every slot of a group and keys what it loads by the placement id.
 */
public final class AdGroup {
    public int placementId;
    public List<AdSlot> slots = new ArrayList<AdSlot>();
}
