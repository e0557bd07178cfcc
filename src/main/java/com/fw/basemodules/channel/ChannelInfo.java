package com.fw.basemodules.channel;

import android.content.Context;

import com.fw.basemodules.BaseModuleManager;

/**
 * The distribution channel the app gave the base module (BaseModuleConfig.setChannel).
 */
public final class ChannelInfo {

    /**
     * Null until BaseModuleManager.init has a config with a channel.
     */
    public static String getChannel(Context context) {
        return BaseModuleManager.getInstance(context).getChannel();
    }
}
