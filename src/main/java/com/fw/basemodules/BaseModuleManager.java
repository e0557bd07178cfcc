/*
 * Holds one process-wide manager that stores the app's config and, in init, starts the module.
 * init records the first installed version code and starts the tracking agent with the config's
 * app id. It then sets up the image loader, starts the sync service and LsService, schedules the
 * push alarm, and registers the ad strategies along with a repeating strategy alarm. Until init
 * has stored a config, the getters fall back to null, zero or the default notification icon.
 * getInstance must come first, and init must run before any getter is expected to return the app's
 * values.
 */
package com.fw.basemodules;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.fw.basemodules.ad.strategy.EventBroadcastReceiver;
import com.fw.basemodules.ad.strategy.StrategyEventListener;
import com.fw.basemodules.ad.strategy.StrategyManager;
import com.fw.basemodules.ad.strategy.screenon.AppExitStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOffPowerStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOffRemoteStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnDelayedStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnInstantStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnStrategy2;
import com.fw.basemodules.util.DeviceInfo;
import com.fw.basemodules.util.PrefsStore;
import com.fw.basemodules.push.PushAlarmReceiver;
import com.fw.basemodules.service.BaseSyncService;
import com.fw.basemodules.service.LsService;
import com.music.playerclassic.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Locale;

public final class BaseModuleManager {
	/**
	 * Set by getInstance on its first call; later calls return it unchanged.
	 */
	public static BaseModuleManager instance;
	private Context context;
	public BaseModuleConfig config;
	/**
	 * Starts at 0. setSyncEnabled writes 3 when enabled and 0 otherwise, and no other value is
	 * written in this class.
	 */
	public int syncState;

	private BaseModuleManager(Context context) {
		super();
		this.syncState = 0;
		this.context = context;
	}

	/**
	 * Only the first call builds the manager and initialises DeviceInfo, both with the application
	 * context, so the context passed to later calls is not used.
	 */
	public static BaseModuleManager getInstance(Context context) {
		if (instance == null) {
			DeviceInfo.init(context.getApplicationContext());
			instance = new BaseModuleManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Stores the config first, because getAppId two steps later reads this.config through the same
	 * field.
	 */
	public final void init(BaseModuleConfig config) {
		this.config = config;
		PrefsStore prefsStore = PrefsStore.getInstance(this.context);
		// Written only when absent, so the value stays the version code of the first run that
		// called init, even after upgrades.
		if (!prefsStore.preferences.contains("INSTALL_VERSION_CODE")) {
			int versionCode = DeviceInfo.getVersionCode(this.context);
			prefsStore.preferences.edit().putInt("INSTALL_VERSION_CODE", versionCode).apply();
		}
		com.onemobile.adnetwork.track.TrackAgent.init(this.context, new TrackCallbackAdapter(this));
		com.onemobile.adnetwork.track.util.TrackSettings.getInstance(this.context).setAppId(this.getAppId());

		initImageLoader(this.config);
		
		Intent syncIntent = new Intent(this.context, BaseSyncService.class);
		context.startService(syncIntent);
		
		new PushAlarmReceiver();
		PushAlarmReceiver.scheduleAlarm(this.context);
		// Any exception from reading the version code or from the call below is printed and
		// swallowed, so init goes on to the strategy setup.
		try {
			int cur = DeviceInfo.getVersionCode(context);
	        me.a.a.b_2.a(context, String.valueOf(cur), Locale
	            .getDefault().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Replaces whatever status listener the caller set on the config, since it runs after the
		// config was stored; getStatusListener then returns this one.
		this.config.setStatusListener(new StrategyEventListener(context));
		StrategyManager strategyManager = StrategyManager.getInstance(context);
		strategyManager.register(new AppExitStrategy(context));
		
		strategyManager.register(new ScreenOnInstantStrategy(context));

		strategyManager.register(new ScreenOnStrategy(context));
		strategyManager.register(new ScreenOffRemoteStrategy(context));
		strategyManager.register(new ScreenOffPowerStrategy(context));
		strategyManager.register(new ScreenOnDelayedStrategy(context));
		strategyManager.register(new ScreenOnStrategy2(context));

		// Install time is seeded only once. A positive INSTALL_TIME from the default shared
		// preferences wins, otherwise the current time is used; for example, a stored 0 falls
		// through to System.currentTimeMillis().
		if (StrategyManager.getInstallTime(context) == 0) {
			long install_time = PreferenceManager.getDefaultSharedPreferences(context).getLong("INSTALL_TIME", 0);
			if (install_time > 0) {
				strategyManager.saveInstallTime(install_time);
			} else {
				strategyManager.saveInstallTime(System.currentTimeMillis());
			}
		}
		AlarmManager aMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent evt_intent = new Intent(context, EventBroadcastReceiver.class);
		evt_intent.setAction("com.fw.acton.ad_strategy.alarm");
		
		// Request code 0, component and action are the same on every init, so FLAG_UPDATE_CURRENT
		// reuses one PendingIntent and setRepeating replaces the earlier alarm instead of adding
		// another.
		PendingIntent evt_pendingIntent = PendingIntent.getBroadcast(context, 0, evt_intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		// first run after 15 minutes, then every 60 minutes
		aMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+900000L, 3600000L, evt_pendingIntent);  
			
		// LsService is started last, after the strategies are registered and the alarm is set.
		Intent ss_intent = new Intent(context, LsService.class);
		context.startService(ss_intent);
	}

	/**
	 * Sets up the shared image loader with the config's cache size and the module's display
	 * options. The app calls it at its start, before the module itself is started; the loader keeps
	 * the first setup, so init's own call changes nothing.
	 */
	public final void initImageLoader(BaseModuleConfig config) {
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.showImageOnLoading(0);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisk(true);
		optionsBuilder.considerExifParams(false);
		optionsBuilder.resetViewBeforeLoading(true);
		DisplayImageOptions options = optionsBuilder.build();
		// The long limit is truncated to int; the 31457280 default passes unchanged. Zero, or a
		// value that wraps to zero or below, throws before the loader, and init's services and
		// alarms, are set up.
		int maxCacheSize = Long.valueOf(config != null ? config.maxCacheSize : 0L).intValue();
		if (maxCacheSize <= 0)
			throw new IllegalArgumentException("maxCacheSize must be a positive number");
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this.context)
				.threadPoolSize(3)
				.diskCacheSize(maxCacheSize)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(options)
				.build());
	}

	/**
	 * Each config getter returns null before init stores a config, so callers must handle null.
	 */
	public final String getAppId() {
		return this.config != null ? this.config.appId : null;
	}

	public final String getAppKey() {
		return this.config != null ? this.config.appKey : null;
	}

	public final String getChannel() {
		return this.config != null ? this.config.channel : null;
	}
	public final String getVersion() {
		return this.config != null ? this.config.version : null;
	}

	public final String getSource() {
		return this.config != null ? this.config.source : null;
	}

	public final String getCampaign() {
		return this.config != null ? this.config.campaign : null;
	}

	/**
	 * Before init this falls back to the same drawable the config constructor uses.
	 */
	public final int getNotificationIcon() {
		return this.config != null ? this.config.notificationIcon : R.drawable.bm_ic_notification_small;
	}

	public final EventListener getEventListener() {
		return this.config != null ? this.config.eventListener : null;
	}

	public final ErrorListener getErrorListener() {
		return this.config != null ? this.config.errorListener : null;
	}

	public final ErrorListener getStatusListener() {
		return this.config != null ? this.config.statusListener : null;
	}

	public final String getTrackUrl() {
		return this.config != null ? this.config.trackUrl : null;
	}

	public final String getTrackKey() {
		return this.config != null ? this.config.trackKey : null;
	}

	/**
	 * Only the field changes; nothing in this class reads syncState.
	 */
	public final void setSyncEnabled(boolean enabled) {
		this.syncState = enabled ? 3 : 0;
	}

	/**
	 * Returns 0 before init, matching the config's own default.
	 */
	public final int getPriority() {
		return this.config != null ? this.config.priority : 0;
	}

}
