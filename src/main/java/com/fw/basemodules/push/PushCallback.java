package com.fw.basemodules.push;

/**
 * A push that a strategy asks PushSender for: the unit id of the ad that it shows, and the
 * strategy's settings (mode, action, maxCount) that come with it.
 */
public final class PushCallback {
    public int mode;
    public int action;
    public String unitId;
    public int maxCount;
}
