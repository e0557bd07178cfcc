package com.fw.basemodules.model;

/**
 * The "upgrade" object of the app config, as AppConfig.getUpgradeInfo reads it: the newest
 * version, where its package is, and what changed.
 */
public final class UpdateInfo {
    /** Set on every info that AppConfig returns. */
    public boolean available;
    /** The config's status 1: the downloaded package is installed without the dialog. */
    public boolean enabled;
    /** When the newest version was released, as the server writes it. */
    public String time;
    /** The package's address; empty when there is nothing to download. */
    public String downloadUrl;
    /** The newest version's name. */
    public String latestVersion;
    /** The newest version's code, compared with the installed one. */
    public int latestInterVersion;
    /** The package's size, as the server writes it. */
    public String fileSize;
    /** A page that offers the package. */
    public String webUrl;
    /** The change log, one numbered line per entry. */
    public String[] logLines;
    /** The change log lines joined. */
    public String logText = "";
}
