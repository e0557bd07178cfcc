package com.fw.basemodules;

import com.music.playerclassic.R;

/**
 * A wrapper for params to init BaseModule.
 */
public final class BaseModuleConfig {
	
	/**
	 * Fields are protected so BaseModuleManager, in the same package, reads them directly. Unset
	 * strings and listeners stay null, and priority stays 0.
	 */
	protected String appId;
	protected String appKey;
	protected String adUrl;
	protected String adUrlParam;
	protected String trackUrl;
	protected String trackKey;
	protected String channel;
	protected String version;
	protected String source;
	protected String campaign;
	protected int notificationIcon;
	protected long maxCacheSize;
	protected int priority;
	protected EventListener eventListener;
	protected ErrorListener errorListener;
	protected ErrorListener statusListener;
	protected Class activityClass;
	protected int iconResId;
	protected ClickFilter clickFilter;

	public BaseModuleConfig() {
		this.notificationIcon = R.drawable.bm_ic_notification_small;
		// Computed in int as 30 * 1024 * 1024 = 31457280 bytes, then widened to long.
		// BaseModuleManager truncates it to int and rejects zero or less.
		this.maxCacheSize = 30 * 1024 * 1024; // 30MB
	}

	/**
	 * URL and parameter for fetching ads
	 */
	public final BaseModuleConfig setAdUrl(String adUrl, String adUrlParam) {
		this.adUrl = adUrl;
		this.adUrlParam = adUrlParam;
		return this;
	}

	/**
	 * Application id
	 */
	public final BaseModuleConfig setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	/**
	 * Resets the image cache size limit to its default of 30MB
	 */
	public final BaseModuleConfig resetMaxCacheSize() {
		// Sets the same value as the constructor. No setter accepts any other size.
		this.maxCacheSize = 30 * 1024 * 1024;
		return this;
	}

	/**
	 * Application key
	 */
	public final BaseModuleConfig setAppKey(String appKey) {
		this.appKey = appKey;
		return this;
	}

	/**
	 * Channel parameter
	 */
	public final BaseModuleConfig setChannel(String channel) {
		this.channel = channel;
		return this;
	}
	
	/**
	 * Version parameter
	 */
	public final BaseModuleConfig setVersion(String version) {
		this.version = version;
		return this;
	}

	/**
	 * Source parameter
	 */
	public final BaseModuleConfig setSource(String source) {
		this.source = source;
		return this;
	}

	/**
	 * Campaign parameter
	 */
	public final BaseModuleConfig setCampaign(String campaign) {
		this.campaign = campaign;
		return this;
	}

	/**
	 * Set notification small icon as default
	 */
	public final BaseModuleConfig setNotificationIconDefault() {
		// Uses R.drawable.bm_ic_notification_small, the same
		// default that the constructor sets.
		this.notificationIcon = R.drawable.bm_ic_notification_small;
		return this;
	}

	/**
	 * Optional, default 0.
	 */
	public final BaseModuleConfig setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	/**
	 * Set listener to catch event objects
	 */
	public final void setEventListener(EventListener listener) {
		// Unlike most setters here this returns void, so it cannot be chained.
		this.eventListener = listener;
	}

	/**
	 * Set listener to catch error messages
	 */
	protected final void setErrorListener(ErrorListener errorListener) {
		// The method is protected, so only code in this package can set it.
		this.errorListener = errorListener;
	}

	/**
	 * Set status listener
	 */
	public final void setStatusListener(ErrorListener listener) {
		this.statusListener = listener;
	}
	
	/**
	 * Track url and key
	 */
	public final BaseModuleConfig setTrackUrl(String trackUrl,
			String trackKey) {
		this.trackUrl = trackUrl;
		this.trackKey = trackKey;
		return this;
	}

	/**
	 * Set application's activity class<br>
	 * This also sets modules' icon as application's icon
	 */
	public final BaseModuleConfig setActivityClass(Class activityClass) {
		// Always overwrites iconResId with R.mipmap.ic_launcher. Until this is called,
		// getIconResId returns 0.
		this.iconResId = R.mipmap.ic_launcher;
		this.activityClass = activityClass;
		return this;
	}

	public final int getIconResId() {
		return this.iconResId;
	}

	public final Class getActivityClass() {
		return activityClass;
	}

	public final BaseModuleConfig setClickFilter(ClickFilter clickFilter) {
		this.clickFilter = clickFilter;
		return this;
	}

	public final ClickFilter getClickFilter() {
		return this.clickFilter;
	}
}
