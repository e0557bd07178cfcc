/*
 * A lock-screen activity that shows the clock, the current song with play, previous and next
 * controls, and a native ad card. It can be swiped away. It binds to the music service and listens
 * for playback broadcasts and minute ticks, and each of these ends in refreshPlaybackInfo or
 * updateTime to redraw the screen. Ads are requested from AdManager in slot 1 and come back
 * through adLoadCallback to showAd, which builds an AdCardView in adContainer. Everything
 * registered in onCreate and onStart is released in onStop or onDestroy.
 */
package com.music.playerclassic.activities;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.activity.LockScreenAdDialog;
import com.fw.basemodules.activity.NotifyFBAdDialogNoPadding;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.fw.ls.mobilecharging.util.AdTagUtils;
import com.fw.ls.mobilecharging.view.AdCardView;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.PlaybackController;
import com.music.playerclassic.R;
import com.music.playerclassic.TimberServiceStub;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.util.AppUtils;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.view.RelativeLayoutPlaceholder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class LockScreenAdActivity extends me.imid.swipebacklayout.lib.app.SwipeBackActivity implements ServiceConnection, View.OnClickListener, DataChangeListener {

	private Context appContext;
	
	private PlaybackController playerConnection;

	/**
	 * Registered in onStart and unregistered in onStop, so playback broadcasts reach the screen
	 * only while it is started.
	 */
	private PlaybackStatusReceiver musicReceiver;

	ImageView coverView;

	private TextView titleView, artistView, durationView;

	private ImageView playPauseButton, previousButton, nextButton;

	private Handler handler = new Handler();

	/**
	 * One-shot flag. When true, the next refreshPlaybackInfo leaves the song title unchanged, and
	 * that call clears the flag again.
	 */
	boolean skipTitleUpdate = false;

	private boolean finishing = false;

	private boolean screenOn = true;

	private SwipeBackLayout swipeLayout;

	private TextView timeView;
	
	private TextView dateView;
	
	private BroadcastReceiver timeTickReceiver;
	
	RelativeLayout adContainer;
	
	AdCardView adView;

	NativeAd interstitialAd;
	
	/**
	 * Set only through accessors outside this class; nothing in this class reads it.
	 */
	boolean adLoaded = false;
	
	private RelativeLayoutPlaceholder visualizerView;

	AdManager adManager;
	
	AdItem adLoader;
	
	private ObjectAnimator artAnimator;

	View adForegroundView;
	
	/**
	 * Shorter and longer side of the display in pixels, independent of rotation. They are used to
	 * size the ad cover and to map screen positions onto the background bitmap in sampleColor.
	 */
	private int screenMinSize;
	private int screenMaxSize;
	private int adCoverHeight;
	
	/**
	 * Built once in onCreate and set on the tag background of every ad card that showAd creates.
	 */
	private Bitmap adTagBitmap;
	
	/**
	 * Used as both the left and the right margin of the ad card.
	 */
	private int adMarginLeft;
	
	long lastUpdateTime = 0;
	
	private TextView openHintView;
	
	/**
	 * The ad last passed to showAd. onDestroy unregisters its view unless openAdDialog handed it
	 * to the dialog.
	 */
	private NativeAd currentAd;
	
	/**
	 * Set by openAdDialog. When true, onDestroy does not unregister currentAd, because the dialog
	 * now uses it.
	 */
	boolean adShown;
	
	PowerManager powerManager;
	
	@Override
	protected void onCreate(Bundle icicle) {
		// The window type and lock-screen flags are set before super.onCreate and setContentView,
		// so the window is set up before its content view is built.
		getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
				| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		
		// Read before super.onCreate through the resources alone. It is needed below for
		// adCoverHeight.
		adMarginLeft = getResources().getDimensionPixelSize(R.dimen.ad_margin_left);
		appContext = getApplicationContext();
		
		super.onCreate(icicle);
		setContentView(R.layout.activity_lockscreen_ad);
		

		lastUpdateTime = MusicPlayer.getUpdateTime();
		
		
		swipeLayout = getSwipeBackLayout();
		swipeLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		swipeLayout.setWholeDragable(true);


		coverView = (ImageView) findViewById(R.id.background_cover);

		timeView = (TextView) findViewById(R.id.time);
		dateView = (TextView) findViewById(R.id.date);
		titleView = (TextView) findViewById(R.id.song_title);
		artistView = (TextView) findViewById(R.id.artist);
		playPauseButton = (ImageView) findViewById(R.id.playpause);
		previousButton = (ImageView) findViewById(R.id.previous);
		nextButton = (ImageView) findViewById(R.id.next);
		adContainer = (RelativeLayout) findViewById(R.id.ad_content);
		openHintView = (TextView) findViewById(R.id.open_hint);
		
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenMinSize = Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
		screenMaxSize = Math.max(outMetrics.widthPixels, outMetrics.heightPixels);
		// Cover height is 500/1024 of the width left after both margins. For example, a shorter
		// side of 1080 and a margin of 40 give 1000/1024*500 = 488.28, truncated to 488.
		adCoverHeight = (int)((screenMinSize - adMarginLeft*2)/1024.0*500);
		
		int[] location = new int[2];
		// location is never filled in, so leftY is 0 and the colour is taken from the top row of
		// the background drawable.
		int sampleColor = sampleColor(coverView.getDrawable(), location[1]);
		
		adTagBitmap = AdTagUtils.createAdTagBitmap(getResources().getDimensionPixelSize(R.dimen.ad_tag_size), sampleColor);
		
		ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)findViewById(R.id.slide_to_unlock);
		shimmerLayout.setDuration(2000);
		shimmerLayout.startShimmerAnimation();
		
		if (playPauseButton != null) {
			playPauseButton.setOnClickListener(this);
		}

		if (previousButton != null) {
			previousButton.setOnClickListener(this);
		}

		if (nextButton != null) {
			nextButton.setOnClickListener(this);
		}
		
		loadBackground();
		
		LockScreenSwipeListener swipeListener = new LockScreenSwipeListener(this);
		swipeLayout.setTouchInterceptListener(swipeListener);
		
		timeTickReceiver = new LockScreenReceiver(this);
		// Registered on the application context, so it is unregistered on that same context in
		// onDestroy. The tick fires once a minute.
		appContext.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
				
		updateTime();

		// Binding is asynchronous. onServiceConnected stores the service and refreshes the song
		// info once it arrives.
		playerConnection = MusicPlayer.bindToService(this, this);
		musicReceiver = new PlaybackStatusReceiver(this);
		
		adManager = AdManager.getInstance(this);
		// Listener, loadAds, releaseItems and removeListener all use slot 1. They must stay on
		// the same number.
		adManager.addListener(1, adLoadCallback);
		
		if(visualizerView != null){
			visualizerView.setVisibility(View.GONE);
		}
		
		if(artAnimator != null){
			artAnimator.cancel();
		}
		if(adManager != null){
			adManager.loadAds(1);
		}
		
		
		// On creation and on each new intent, the intent's action is passed on so that screen on
		// and screen off actions can update screenOn.
		if (!finishIfKeyguardSecure()) {
			refreshPlaybackInfo(getIntent().getAction());
		}
		
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
	}

	/**
	 * Shows the date as the full weekday, the month name and a two-digit day. The time is shown as
	 * two-digit hours and minutes.
	 */
	public final void updateTime() {
		final Calendar t = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE"+", "+"MMMM dd");
		
		dateView.setText(sdf.format(t.getTime()));
		
		int h;
	    int m = t.get(Calendar.MINUTE);
	    
	    try {
			String string = Settings.System.getString(appContext.getContentResolver(),
					Settings.System.TIME_12_24);
			h = t.get(Calendar.HOUR_OF_DAY);
			// The 12-hour clock is used only when the system setting equals "12", and hour 0
			// becomes 12. For example, 00:05 shows as "12:05" and 13:07 as "01:07" in 12-hour
			// mode, or "13:07" in 24-hour mode. Any exception leaves the previous time text
			// unchanged.
			if (!TextUtils.isEmpty(string) && string.equals("12")) {
				h = t.get(Calendar.HOUR);
				if (h == 0) {
					h = 12;
				}
			}
			String valueOf = String.format("%02d", h);
			String valueOfM = String.format("%02d", m);

			timeView.setText(valueOf + ":" + valueOfM);
		} catch (Exception ex) {
		}
	}

	/**
	 * Requests the current album's art for the background at exact scale in RGB_565, cached in
	 * memory and on disk. The colour resource is used if loading fails. The result goes
	 * asynchronously to LockScreenImageListener, and this runs again on every refreshPlaybackInfo.
	 */
	private void loadBackground() {
		
		String artUrl = TimeUtils.getAlbumArtUri(MusicPlayer.getCurrentAlbumId()).toString();
		
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.showImageOnFail(R.color.lock_playing_color);
		builder.imageScaleType(ImageScaleType.EXACTLY);
		DisplayImageOptions imageOptions = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().loadImage(artUrl, imageOptions, new LockScreenImageListener(this));
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (!finishIfKeyguardSecure()) {
			refreshPlaybackInfo(intent.getAction());
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.timber.playstatechanged");
		filter.addAction("com.example.timber.metachanged");
		filter.addAction("com.example.timber.refresh");
		filter.addAction("com.example.timber.playlistchanged");
		filter.addAction("com.example.timber.trackerror");
		registerReceiver(musicReceiver, filter);
		// Changes made while stopped were not heard, so the shown song is refreshed now.
		notifyMetaChanged();

		ImageLoader.getInstance().resume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(musicReceiver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set to null after unbinding so the connection is released only once.
		if (playerConnection != null) {
			MusicPlayer.unbindFromService(playerConnection);
			playerConnection = null;
		}
		
		// musicReceiver is registered in onStart and unregistered in onStop. Unregistering it again
		// here throws, and the exception is ignored here.
		try {
			unregisterReceiver(musicReceiver);
		} catch (Throwable e) {
		}
		
		if (interstitialAd != null) {
			try {
				interstitialAd.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The time-tick receiver was registered on appContext in onCreate, so it must be
		// unregistered there too.
		if (appContext != null && timeTickReceiver != null) {
			appContext.unregisterReceiver(timeTickReceiver);
		}

		if (adManager != null) {
			// Slot 1 matches the addListener and loadAds calls in onCreate.
			adManager.releaseItems(1);
			adManager.removeListener(1, adLoadCallback);
		}
		
		if(artAnimator != null){
			artAnimator.cancel();
		}
		
		if(currentAd != null && !adShown){
			currentAd.unregisterView();
		}
	}


	@Override
	public final void notifyRefresh() {
	}

	@Override
	public final void notifyPlaylistChanged() {
	}

	@Override
	public final void notifyMetaChanged() {
		refreshPlaybackInfo(null);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder iservice) {
		// Stored in the static MusicPlayer.service so the MusicPlayer getters used in
		// refreshPlaybackInfo read from this binding. It is cleared again on disconnect.
		MusicPlayer.service = TimberServiceStub.asInterface(iservice);
		refreshPlaybackInfo(null);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		MusicPlayer.service = null;
	}

	
	/**
	 * Redraws the title, artist, background and play or pause icon from MusicPlayer. currentAction
	 * is null for service and metadata updates, and otherwise is an intent action. Only screen on
	 * and screen off actions change screenOn.
	 */
	private void refreshPlaybackInfo(String currentAction) {
		
		if (titleView != null && !skipTitleUpdate) {
			titleView.setText(MusicPlayer.getTrackName());
			if(!titleView.isSelected()){
				// Selecting the title lets a marquee text view scroll. It is set only once, not on
				// every refresh.
				titleView.setSelected(true);
			}
		}
		
		artistView.setText(MusicPlayer.getArtistName());
		
		if (durationView != null) {
			durationView.setText(TimeUtils.formatDuration(this, MusicPlayer.getDuration() / 1000L));
		}
		
		if (Intent.ACTION_SCREEN_OFF.equals(currentAction)) {
			screenOn = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(currentAction)) {
        	screenOn = true;
        } else {
            MusicPlayer.getUpdateTime();
        }

		lastUpdateTime = MusicPlayer.getUpdateTime();
		
		loadBackground();

		// The icon shows the action a tap would take, so it is pause while playing and play while
		// stopped.
		if (MusicPlayer.isPlaying()) {
			playPauseButton.setImageResource(R.drawable.ic_lockscreen_pause);
		} else {
			playPauseButton.setImageResource(R.drawable.ic_lockscreen_play);
		}

		skipTitleUpdate = false;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.playpause) {
			// Each button runs its action on the handler 200 ms after the tap instead of at once.
			handler.postDelayed(new LockScreenPlayToggleRunnable(this), 200);
		} else if (id == R.id.previous) {
			handler.postDelayed(new SkipPreviousTask(this), 200);
		} else if (id == R.id.next) {
			handler.postDelayed(new SkipNextTask(this), 200);
		}		
	}
	

	/**
	 * Finishes the activity only while AppUtils reports an active call, and returns true in that
	 * case so the caller skips refreshing a closing screen.
	 */
	private boolean finishIfKeyguardSecure() {
		boolean result = false;
		if (AppUtils.isCallActive(this)) {
			finish();
			result = true;
		}
		return result;
	}

	// Opens the ad dialog for link type 1 ads and closes the lock screen
	static void openAdDialog(LockScreenAdActivity activity, NativeAd ad, String key) {
		int linkType = AdLinkHelper.getLinkType(ad);
		if (linkType == 1) {
			activity.adShown = true;
			if (ad != null) {
				NotifyFBAdDialogNoPadding.pendingAd = ad;
				Intent intent = new Intent(activity, LockScreenAdDialog.class);
				intent.putExtra("key", key);
				intent.putExtra("type", linkType);
				// NEW_TASK is set so the dialog starts in its own task, since this activity
				// finishes right after.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
			}
			activity.finish();
		}
	}

	/**
	 * Always returns true after setting the flag, so a caller can use it directly as a return
	 * value.
	 */
	static boolean skipNextTitleUpdate(LockScreenAdActivity activity) {
		activity.skipTitleUpdate = true;
		return true;
	}

	/**
	 * True when no ad card has been built yet or the current card is not in touch mode.
	 */
	static boolean isAdTouchModeOff(LockScreenAdActivity activity) {
		return activity.adView == null || !activity.adView.touchMode;
	}

	/**
	 * Created during field initialisation, before onCreate runs, so it already exists when
	 * onCreate passes it to addListener.
	 */
	AdListener2 adLoadCallback = new LockScreenAdLoadListener(this);

	/**
	 * Does nothing for a null ad. Child 0 of adContainer is taken to be the layout's own content
	 * and child 1 the previous ad card. A visible previous card is kept and this call returns. A
	 * hidden one is removed and replaced by a new card filled from the ad.
	 */
	public final void showAd(final NativeAd interAd, final String adId) {
		if (interAd == null) {
			return;
		}
		
		View preAd = null; 
		
		if(adContainer.getChildCount() > 1){
				preAd = adContainer.getChildAt(1);
		}
		
		
		if(preAd != null){
			if(preAd.getVisibility() == View.VISIBLE){
				return;
			}
			adContainer.removeView(preAd);
		}
		
		int linkType = AdLinkHelper.getLinkType(interAd);
		
		adView = new AdCardView(appContext);
		adForegroundView = adView.findViewById(R.id.adview_foreground);
		adView.setAdType(linkType);
	
		adView.setOpenHintView(openHintView);
		
		adView.setOnAdSlideListener(new AdDismissListener(this, linkType, interAd, adView));
		
		
		ImageView coverView = adView.getCover();
		ImageView iconView = adView.getIcon();
		TextView titleView = adView.getName();
		TextView subTitleView = adView.getSummary();
		TextView openBtn = adView.getOpenBtn();
		adView.getAdTagIcon();
		ImageView adTagBg = (ImageView) adView.getAdTagBg();
		adTagBg.setImageBitmap(adTagBitmap);

		ViewGroup.LayoutParams coverLayoutParams = coverView.getLayoutParams();
		// Applies the ratio-based height worked out in onCreate, so every cover gets the same size
		// on a given screen.
		coverLayoutParams.height = adCoverHeight;
		coverView.setLayoutParams(coverLayoutParams);

		NativeAd.Image adCoverImage = interAd.getAdCoverImage();
		if (adCoverImage != null && adCoverImage.getUrl() != null) {
			ImageLoader.getInstance().displayImage(adCoverImage.getUrl(), coverView);
		}

		NativeAd.Image adIcon = interAd.getAdIcon();
		if (adIcon != null) {
			ImageLoader.getInstance().displayImage(adIcon.getUrl(), iconView);
		}

		titleView.setText(interAd.getAdTitle());
		subTitleView.setText(interAd.getAdSocialContext());
		openBtn.setVisibility(View.VISIBLE);

		openBtn.setText(interAd.getAdCallToAction());

		RelativeLayout.LayoutParams adContentLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		adContentLayoutParams.setMargins(adMarginLeft, adContentLayoutParams.topMargin, adMarginLeft, adContentLayoutParams.bottomMargin);
		
		adContainer.setVisibility(View.VISIBLE);
		adContainer.addView(adView, adContentLayoutParams);

		currentAd = interAd;
		// Detaching first makes sure the ad is registered only on the current container, not on a
		// view from an earlier call.
		interAd.unregisterView();
		interAd.registerViewForInteraction(adContainer);
		
		EventListener eventListener = BaseModuleManager.getInstance(appContext).getEventListener();
		if (eventListener != null) {
			ExposureParams params = new ExposureParams();
			params.firstPercent = 1;
			params.secondPercent = 1;
			params.key = adId;
			// The link type is passed in the durationMs field of the exposure event.
			params.durationMs = linkType;
			eventListener.onEvent(params);
		}
		
		// A card in touch mode gets its input through a touch listener on the ad. Otherwise a
		// click listener is set on the card.
		if(adView.touchMode){
			interAd.setOnTouchListener(new AdTouchListener(this, interAd, adId));
		}
		else{
			adView.setOnAdClickListener(new AdCloseListener(this, interAd, adId));
		}
		
		if(linkType == 1){
			// For link type 1 the foreground view stays up and the show runnable runs after 1000
			// ms. For other types it is hidden at once.
			adForegroundView.postDelayed(new LockScreenAdShowRunnable(this, interAd, adView, adId), 1000);
		}
		else{
			adForegroundView.setVisibility(View.GONE);
		}
		

		return;
	}
	
	/**
	 * Returns the pixel colour at the top row (for leftY 0) and the left edge of the drawable's
	 * bitmap. screenMaxSize scales leftY into bitmap rows, and the result is clamped into the
	 * bitmap. If the drawable is not a BitmapDrawable, or any other exception occurs, the default
	 * dark colour is returned.
	 */
	private int sampleColor(Drawable backgroundColor2, int leftY) {

		int color = 0xFF0D1926;
		
		try {
			BitmapDrawable background = (BitmapDrawable) backgroundColor2;
			Bitmap bitmap = background.getBitmap();
			int bitmapWidth = bitmap.getWidth();
			int bitmapHeight = bitmap.getHeight();
			
			// Maps a screen row to a bitmap row. For example, leftY 960 on a 1920-pixel screen
			// with a 400-pixel-high bitmap gives row 200.
			int imgY = bitmapHeight * leftY / screenMaxSize;
			// left edge of the cover
			int imgX = bitmapWidth * 0 / screenMinSize;
			
			if (imgX < 0) {
				imgX = 0;
			} else if (imgX > bitmap.getWidth() - 1) {
				imgX = bitmap.getWidth() - 1;
			}
			if (imgY < 0) {
				imgY = 0;
			} else if (imgY > bitmap.getHeight() - 1) {
				imgY = bitmap.getHeight() - 1;
			}
			color = bitmap.getPixel(imgX, imgY);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return color;
	}
	
	/**
	 * Uses the view's on-screen position with strict bounds, so points on an edge count as
	 * outside. For example, with left 100 and width 50, x of 100 or 150 is outside and 120 is
	 * inside. A null view gives false.
	 */
	public static boolean isPointInView(float x, float y, View targetView) {
		
		int location[] = new int[2];
		boolean isInView = false;
		
		if (targetView != null) {
			targetView.getLocationOnScreen(location);
			final int left = location[0];
			final int top = location[1];

			final int right = left + targetView.getWidth();
			final int bottom = top + targetView.getHeight();

			isInView = (x > left) && (x < right) && (y > top)
					&& (y < bottom);
		}
		
		return isInView;
	}

	

}
