package com.music.playerclassic.push;

/**
 * One pushed recommendation from the backend's push config: an app or song to show, with its
 * texts, art and where to get it.
 */
public final class ConfigItem {
    public long id;
    public String nt;
    public int style;
    public String title;
    public String subTitle;
    public String author;
    public long downloadNum;
    public String icon;
    public String image;
    public String downloadUrl;
}
