/*
 * Shows a full-screen charging screen over the lock screen, with a clock, a date, the wallpaper as
 * background, a charging animation and one native ad slot. onCreate sets up the window and views,
 * registers a time-tick receiver and a battery receiver, and starts ad loading. Loaded ads come
 * back through ChargingAdResultListener, and showNativeAd puts them into the adContainer of the
 * MobileChargingView. The activity and that view share state through the view's package-visible
 * fields (animators, adContainer, fbNativeAd, startOnResume), which the lifecycle methods start,
 * cancel and clear. Receivers and the ad loader set up in onCreate are released in onDestroy.
 */
package com.fw.ls.mobilecharging.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.EventListener;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.activity.LockScreenAdDialog;
import com.fw.basemodules.activity.NotifyFBAdDialogNoPadding;
import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.dispatch.AdLoadManager;
import com.fw.basemodules.ad.dispatch.AdResultListener;
import com.fw.basemodules.ad.dispatch.FacebookLoader;
import com.fw.basemodules.ad.dispatch.FacebookTimeoutTask;
import com.fw.basemodules.exposure.tracking.ExposureParams;
import com.fw.basemodules.util.DeviceInfo;
import com.fw.basemodules.util.ThemeUtils;
import com.fw.ls.mobilecharging.DimenResourceIds;
import com.fw.ls.mobilecharging.ResourceIdsMisc;
import com.easy.downloader.StringIds;
import com.fw.ls.mobilecharging.battery.ChargingHelper;
import com.fw.ls.mobilecharging.util.AdTagUtils;
import com.fw.ls.mobilecharging.view.AdActionListener;
import com.fw.ls.mobilecharging.view.AdForegroundRunnable;
import com.fw.ls.mobilecharging.view.AdMobAdView;
import com.fw.ls.mobilecharging.view.DisableConfirmDialog;
import com.fw.ls.mobilecharging.view.AdCardView;
import com.fw.ls.mobilecharging.view.FbAdClickListener;
import com.fw.ls.mobilecharging.view.FbAdSlideListener;
import com.fw.ls.mobilecharging.view.FbAdTouchListener;
import com.fw.ls.mobilecharging.view.MobileChargingView;
import com.fw.ls.mobilecharging.view.PeekResetRunnable;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.music.playerclassic.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;

/**
 * Implements OnClickListener for the switch menu and the disable button in its popup. Implements
 * AdActionListener so that ad events from the charging view reach the ad result callback.
 */
public class MobileChargingActivity extends Activity implements View.OnClickListener, AdActionListener {

    /**
     * Registered on the activity itself in onCreate and set to null if registration throws, so
     * onDestroy only unregisters a receiver that was actually registered.
     */
    private BroadcastReceiver batteryReceiver;
    /**
     * Registered on the application context, not on the activity, so onDestroy must unregister it
     * through that same context.
     */
    private BroadcastReceiver timeTickReceiver;
    private TextView timeView;
    private TextView dateView;
    private TextView appNameView;
    private ChargingHelper chargingMode;
    /**
     * A new popup is built on every tap of the switch menu and replaces the previous one. The
     * disable button exists only inside this popup, so the field is always set by the time that
     * button's click is handled.
     */
    private PopupWindow switchPopup;
    private View switchMenuView;
    private LayoutInflater inflater;

    /**
     * Holds the application context, used for inflating, for the time-tick receiver and for the
     * settings lookup. It stays null when finishIfLocked ends onCreate early, and onDestroy checks
     * for that.
     */
    Context context;
    PowerManager powerManager;
    /**
     * Set only by markAdShown. While it stays false, onDestroy unregisters the audience network ad
     * from its views.
     */
    boolean adShown = false;

    /**
     * Set to null in onDestroy. showNativeAd checks it, so ad results that arrive after
     * destruction are dropped.
     */
    MobileChargingView chargingView;

    /**
     * Starts the lock screen ad dialog only for an audience network NativeAd; any other ad object
     * is ignored. The ad goes through the static NotifyFBAdDialogNoPadding.pendingAd field, not the
     * intent, so it is overwritten by the next call. FLAG_ACTIVITY_NEW_TASK is needed because the
     * context may not be an activity.
     */
    static void showAdDialog(Context context, Object ad, String key, int type) {
        if (ad != null && ad instanceof NativeAd) {
            NotifyFBAdDialogNoPadding.pendingAd = (NativeAd) ad;
            Intent intent = new Intent(context, LockScreenAdDialog.class);
            intent.putExtra("key", key);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Puts a loaded ad into chargingView.adContainer. Audience network NativeAds get an
     * AdCardView, and AdMob native ads get an AdMobAdView; any other object is ignored. Nothing
     * happens when the activity is finishing or its view is already gone. adType, hookedEvent and
     * sourceChain are passed on to the exposure event and to the listeners attached to the new
     * view.
     */
    static void showNativeAd(MobileChargingActivity activity, Object ad, int adType, int hookedEvent, String sourceChain) {
        if (ad != null && activity.chargingView != null && !activity.isFinishing()) {
            if (ad instanceof NativeAd) {
                NativeAd fbAd = (NativeAd) ad;
                MobileChargingView view = activity.chargingView;
                if (fbAd != null) {
                    // an ad view that is still visible is kept, a hidden one is replaced
                    View oldAdView;
                    // Only the child at index 1 counts as an existing ad, and child 0 is never
                    // touched. With two children and child 1 visible the method returns at once;
                    // with child 1 hidden, that child is removed and replaced.
                    if (view.adContainer.getChildCount() > 1) {
                        oldAdView = view.adContainer.getChildAt(1);
                    } else {
                        oldAdView = null;
                    }
                    if (oldAdView != null) {
                        if (oldAdView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        view.adContainer.removeView(oldAdView);
                    }
                    // The link type picks the card layout, and further down it decides whether the
                    // foreground runnable is posted (type 1) or the foreground is hidden.
                    int viewType = AdLinkHelper.getLinkType(fbAd);
                    AdCardView adView = new AdCardView(view.context);
                    // The card and its foreground view are stored on the shared charging view,
                    // where the slide listener, the click or touch listener and the runnable
                    // created with that view can reach them.
                    view.fbAdView = adView;
                    view.adForeground = adView.findViewById(R.id.adview_foreground);
                    adView.setAdType(viewType);
                    adView.setOpenHintView(view.openHintView);
                    adView.setOnAdSlideListener(new FbAdSlideListener(view, viewType, fbAd, adView));
                    adView.findViewById(R.id.ad_layout);
                    ImageView cover = adView.getCover();
                    ImageView icon = adView.getIcon();
                    TextView name = adView.getName();
                    TextView summary = adView.getSummary();
                    TextView openBtn = adView.getOpenBtn();
                    adView.getAdTagIcon();
                    ((ImageView) adView.getAdTagBg()).setImageBitmap(view.adTagBitmap);
                    view.setImageCoverParams(cover);
                    NativeAd.Image adCoverImage = fbAd.getAdCoverImage();
                    // The cover is loaded asynchronously by ImageLoader and only when a URL is
                    // present; otherwise it stays empty.
                    if (adCoverImage != null && adCoverImage.getUrl() != null) {
                        ImageLoader.getInstance().displayImage(adCoverImage.getUrl(), cover);
                    }
                    NativeAd.Image adIcon = fbAd.getAdIcon();
                    // For the icon only the image object is checked; its URL is passed to
                    // ImageLoader as returned.
                    if (adIcon != null) {
                        ImageLoader.getInstance().displayImage(adIcon.getUrl(), icon);
                    }
                    name.setText(fbAd.getAdTitle());
                    summary.setText(fbAd.getAdSocialContext());
                    openBtn.setVisibility(View.VISIBLE);
                    openBtn.setText(fbAd.getAdCallToAction());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // New RelativeLayout params start with zero margins, so only the horizontal
                    // margins come from adHorizontalMargin and top and bottom stay 0.
                    params.setMargins(view.adHorizontalMargin, params.topMargin, view.adHorizontalMargin, params.bottomMargin);
                    // The container is made visible before the card is added, because it may have
                    // been hidden earlier.
                    view.adContainer.setVisibility(View.VISIBLE);
                    view.adContainer.addView(adView, params);
                    view.fbNativeAd = fbAd;
                    // Any earlier registration of this ad is cleared before it is bound to the
                    // whole adContainer, which makes the entire container the ad's interaction
                    // area.
                    fbAd.unregisterView();
                    fbAd.registerViewForInteraction(view.adContainer);
                    // The shown ad is reported only when an event listener exists. Views are added
                    // and registered either way.
                    EventListener reporter = BaseModuleManager.getInstance(view.context).getEventListener();
                    if (reporter != null) {
                        ExposureParams event = new ExposureParams();
                        event.firstPercent = adType;
                        event.secondPercent = hookedEvent;
                        event.key = sourceChain;
                        event.durationMs = viewType;
                        reporter.onEvent(event);
                    }
                    // Each ad view gets exactly one of the two listeners. With touchMode
                    // the touch goes to the ad itself, otherwise the click goes to the ad view.
                    if (adView.touchMode) {
                        fbAd.setOnTouchListener(new FbAdTouchListener(view, fbAd, adType, hookedEvent, sourceChain));
                    } else {
                        adView.setOnAdClickListener(new FbAdClickListener(view, fbAd, adType, hookedEvent, sourceChain));
                    }
                    // A type-1 card keeps its foreground, and AdForegroundRunnable runs on it
                    // after 1000 ms. Every other type hides the foreground at once.
                    if (viewType == 1) {
                        view.adForeground.postDelayed(
                                new AdForegroundRunnable(view, fbAd, adView, adType, hookedEvent, sourceChain), 1000L);
                    } else {
                        view.adForeground.setVisibility(View.GONE);
                    }
                }
            } else if (ad instanceof com.google.android.gms.ads.formats.NativeAd) {
                MobileChargingView view = activity.chargingView;
                com.google.android.gms.ads.formats.NativeAd admobAd = (com.google.android.gms.ads.formats.NativeAd) ad;
                // Everything in the AdMob path runs inside this try. Any exception, including one
                // from get(0) on an empty image list, is printed, and no view is added.
                try {
                    View oldAdView;
                    if (view.adContainer.getChildCount() > 1) {
                        oldAdView = view.adContainer.getChildAt(1);
                    } else {
                        oldAdView = null;
                    }
                    if (oldAdView != null) {
                        if (oldAdView.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        view.adContainer.removeView(oldAdView);
                    }
                    AdMobAdView adView = new AdMobAdView(view.context);
                    adView.setOpenHintView(view.openHintView);
                    ImageView cover = adView.getCover();
                    ImageView icon = adView.getIcon();
                    TextView name = adView.getName();
                    TextView summary = adView.getSummary();
                    TextView openBtn = adView.getOpenBtn();
                    adView.getAdTagIcon();
                    ((ImageView) adView.getAdTagBg()).setImageBitmap(view.adTagBitmap);
                    NativeContentAdView adContentView = adView.getAdContentView();
                    view.setImageCoverParams(cover);
                    // Install ads take their icon and content ads take their logo for the same
                    // icon view; the other fields are filled the same way for both. An ad of
                    // neither subtype leaves the views empty, but the view can still be added
                    // below.
                    if (admobAd instanceof NativeAppInstallAd) {
                        NativeAppInstallAd installAd = (NativeAppInstallAd) admobAd;
                        com.google.android.gms.ads.formats.NativeAd.Image iconImage = installAd.getIcon();
                        if (iconImage != null) {
                            icon.setImageDrawable(iconImage.getDrawable());
                        }
                        adContentView.setLogoView(icon);
                        com.google.android.gms.ads.formats.NativeAd.Image image = installAd.getImages().get(0);
                        if (image != null) {
                            cover.setImageDrawable(image.getDrawable());
                        }
                        adContentView.setImageView(cover);
                        name.setText(installAd.getHeadline());
                        adContentView.setHeadlineView(name);
                        summary.setText(installAd.getBody());
                        adContentView.setBodyView(summary);
                        openBtn.setText(installAd.getCallToAction());
                        adContentView.setCallToActionView(cover);
                    } else if (admobAd instanceof NativeContentAd) {
                        NativeContentAd contentAd = (NativeContentAd) admobAd;
                        com.google.android.gms.ads.formats.NativeAd.Image logo = contentAd.getLogo();
                        if (logo != null) {
                            icon.setImageDrawable(logo.getDrawable());
                        }
                        adContentView.setLogoView(icon);
                        com.google.android.gms.ads.formats.NativeAd.Image image = contentAd.getImages().get(0);
                        if (image != null) {
                            cover.setImageDrawable(image.getDrawable());
                        }
                        adContentView.setImageView(cover);
                        name.setText(contentAd.getHeadline());
                        adContentView.setHeadlineView(name);
                        summary.setText(contentAd.getBody());
                        adContentView.setBodyView(summary);
                        openBtn.setText(contentAd.getCallToAction());
                        adContentView.setCallToActionView(cover);
                    }
                    // The filled view is bound to the ad and added only when the charging view
                    // reports no ad showing; otherwise it is discarded. The asset views are set on
                    // adContentView before setNativeAd binds the ad to them.
                    if (!view.isAdShowing()) {
                        adContentView.setNativeAd(admobAd);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(view.adHorizontalMargin, params.topMargin, view.adHorizontalMargin, params.bottomMargin);
                        view.adContainer.addView(adView, params);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Always returns true. The flag it sets stops onDestroy from unregistering fbNativeAd.
     */
    static boolean markAdShown(MobileChargingActivity activity) {
        activity.adShown = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature, type, flags and system UI visibility are all set before
        // super.onCreate and setContentView, because requestWindowFeature must come before any
        // content is added. The keyguard dialog type and the show-when-locked flag put the screen
        // over the lock screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if(Build.VERSION.SDK_INT >= 11) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        super.onCreate(savedInstanceState);
        
        // Returning here leaves context, chargingView, the receivers and adLoader unset. When an
        // activity finishes in onCreate it goes straight to onDestroy, and the null checks there
        // cover every one of these fields.
        if (finishIfLocked()) {
            return;
        }
        
        powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        context = getApplicationContext();
        inflater = LayoutInflater.from(context);
        chargingMode = ChargingHelper.instance;
        
        int theme = ThemeUtils.getStyleIndex(this);
        // A style index above 0 selects the alternate layout. Both layouts must contain
        // mobile_charging_view, because the code below uses chargingView without a null check.
        int layoutId = theme > 0 ? R.layout.mobile_charging_view_next : R.layout.mobile_charging_view;
        setContentView(layoutId);
        final ImageView colorsBg = (ImageView) this.findViewById(R.id.colors_bg);
        if (colorsBg != null) {
            int colorsIndex = ThemeUtils.getColorIndex(this);
            // The color index from ThemeUtils is used directly as an index into the ls_charge_bg
            // array, so it must be within that array's length.
            int colors[] = getResources().getIntArray(ResourceIdsMisc.ls_charge_bg);
            colorsBg.setBackgroundColor(colors[colorsIndex]);
        }
        timeView = (TextView) this.findViewById(R.id.time);
        dateView = (TextView) findViewById(R.id.date);
        appNameView = (TextView) findViewById(R.id.appname);
        final ImageView imgBg = (ImageView) findViewById(R.id.img_bg);
        if (imgBg != null) {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            if (wallpaperManager != null) {
                Drawable wallpaper = null;
                try {
                    // If getDrawable throws, the error is printed, wallpaper stays null and no
                    // ActivityImageLoader is posted.
                    wallpaper = wallpaperManager.getDrawable();
                    imgBg.setImageDrawable(wallpaper);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (wallpaper != null) {
                    // Posting to imgBg runs the loader after the view has been attached and laid
                    // out.
                    imgBg.post(new ActivityImageLoader(this, imgBg));
                }
            }
        }
        
        // ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered
        // at runtime, so the clock keeps updating only while this registration exists.
        timeTickReceiver = new TimeTickReceiver(this);
        context.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        // One receiver gets battery changes as well as power connect and disconnect. A failed
        // registration is logged and leaves batteryReceiver null.
        batteryReceiver = new PowerReceiver(this);
        try {
            IntentFilter batteryIntentFilter = new IntentFilter();
            batteryIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            batteryIntentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            batteryIntentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            registerReceiver(batteryReceiver, batteryIntentFilter);
        } catch (Exception e) {
            Log.e("MobileChargingActivity", " ChargingStateMonitor register fail ", e);
            batteryReceiver = null;
        }
        
        chargingView = (MobileChargingView)findViewById(R.id.mobile_charging_view);
        switchMenuView = chargingView.findViewById(R.id.switch_menu);
        // The switch menu is optional in the layout; without it, no popup can be opened.
        if (switchMenuView != null) {
            switchMenuView.setOnClickListener(this);
        }
        
        if (appNameView != null) {
            // The app name is shown with a leading space before it.
            appNameView.setText(" " + DeviceInfo.getAppName(this));
        }


        // The first update comes before any time tick, so the clock is filled at once instead of
        // after up to a minute.
        updateTime();
        chargingView.setOnChargingViewSlideListener(new ChargingSlideListener(this));
        chargingView.setOnAdViewClickListener(this);

        MobileChargingView view = chargingView;
        // With the screen on, the animation starts now and startOnResume is cleared. With the
        // screen off it is left for onResume, which starts it once and resets the flag.
        boolean screenOn = powerManager.isScreenOn();
        Log.d("MobileChargingView", "onActivityCreate");
        // with the screen off the animation is started later in onResume
        if (screenOn) {
            view.startOnResume = false;
            view.startChargingAnimation();
        } else {
            view.startOnResume = true;
        }
        // Every create starts a fresh load, and each call replaces adLoader with a new
        // AdLoadManager.
        loadNativeAd();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        if (finishIfLocked()) {
            return;
        }
        
        MobileChargingView view = chargingView;
        if (powerManager.isScreenOn()) {
            view.startOnResume = false;
            view.startChargingAnimation();
        } else {
            view.startOnResume = true;
        }
        view.refresh(); 
        if (!chargingView.isAdShowing()) {
            loadNativeAd();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Sync is enabled on every start. onStop only sets syncState, and sync is switched off in
        // onDestroy.
        BaseModuleManager.getInstance(this).setSyncEnabled(true);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        MobileChargingView view = chargingView;
        // The animators are cancelled but kept; onDestroy cancels them again and then drops them.
        // isStopped tells the view that the activity has stopped.
        view.isStopped = true;
        if (view.chargeAnimator != null) {
            view.chargeAnimator.cancel();
        }
        if (view.hintAnimator != null) {
            view.hintAnimator.cancel();
        }
        if (view.slideAnimator != null) {
            view.slideAnimator.cancel();
        }
        BaseModuleManager.getInstance(this).syncState = 4;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.switch_menu){
            LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.speed_charge_switch_popupwindow, null);
            TextView disabletv= (TextView)layout.findViewById(R.id.disable_button);
            
            disabletv.setText(StringIds.disable);
            disabletv.setOnClickListener(this);
            // The popup takes focus and accepts outside touches. The empty background drawable is
            // set because older platform versions only dismiss a PopupWindow on an outside touch
            // when it has a background.
            switchPopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            switchPopup.setFocusable(true);
            switchPopup.setBackgroundDrawable(new BitmapDrawable());
            switchPopup.setOutsideTouchable(true);
            
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // The popup appears 48 dp left of the menu's left edge and 56 dp below its top.
            // Example: at density 2 with the menu at (600, 80), it is shown at (504, 192).
            int offsetX = - AdTagUtils.dpToPx(context, 48);
            int offsetY = AdTagUtils.dpToPx(context, 56);
            switchPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + offsetX, location[1] + offsetY);
        }else if(R.id.disable_button == v.getId()){
            // The popup is dismissed before the dialog opens, so the two are never shown together.
            if (switchPopup.isShowing()) {
                switchPopup.dismiss();
            }
            
            DisableConfirmDialog dialog = new DisableConfirmDialog(this);
            // Confirm and cancel get listeners bound to this activity. The dialog is shown only if
            // DisableConfirmDialog created its inner dialog.
            dialog.confirmButton.setOnClickListener(new ConfirmClickListener(this, dialog));
            dialog.cancelButton.setOnClickListener(new CloseClickListener(this));
            if (dialog.dialog != null) {
                dialog.dialog.show();
            }
        }
    }

    /**
     * Builds the clock text from the current Calendar, padded to two digits. The 12-hour form is
     * used only when the system TIME_12_24 setting is exactly "12"; a null or empty setting gives
     * 24-hour time. Any exception is swallowed, leaving the previous text.
     */
    public final void updateTime(){
        Calendar calendar = Calendar.getInstance();
        String formateDateString = new SimpleDateFormat("MM/dd").format(new Date(calendar.getTimeInMillis()));
        try {
            int minute = calendar.get(Calendar.MINUTE);
            String with = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);  
            if (!TextUtils.isEmpty(with) && with.equals("12")) {  
                // In 12-hour mode HOUR gives 0 to 11, and 0 is shown as 12. Example: 00:05 becomes
                // "12:05" and 13:07 becomes "01:07", while 24-hour mode shows "13:07".
                hour = calendar.get(Calendar.HOUR);  
                if (hour == 0) {
                    hour = 12;
                }
            }
            String strHour = String.format("%02d", hour);
            String strMinute = String.format("%02d", minute);
            timeView.setText(strHour + ":" + strMinute);
            if (dateView != null) {
                // The long date uses the default locale and a separate new Date(), not the
                // calendar read above.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.getDefault());
                String datestr = dateFormat.format(new Date());
                dateView.setText(datestr);
            }
        } catch (Exception e) {
            
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobileChargingView view = chargingView;
        // The deferred animation start from onCreate or onNewIntent happens here once, and the
        // flag is cleared so the next resume does not start it again.
        if (view.startOnResume) {
            view.startOnResume = false;
            view.startChargingAnimation();
        }
        // The wave peak is reset from the dimension on every resume. Any pending reset runnable is
        // removed before a new one is posted for 8000 ms, so at most one is pending.
        view.peakHeight = (int) view.getResources().getDimension(DimenResourceIds.charging_wave_peek_height);
        if (view.waveView != null) {
            view.waveView.setPeak(view.peakHeight);
            if (view.peakResetRunnable != null) {
                view.removeCallbacks(view.peakResetRunnable);
            }
            view.peakResetRunnable = new PeekResetRunnable(view);
            view.postDelayed(view.peakResetRunnable, 8000L);
        }
        // Resumes ImageLoader's tasks, which covers the ad images loaded through it.
        ImageLoader.getInstance().resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // context is null when onCreate finished early, and then no time-tick receiver was
        // registered.
        if (context != null && timeTickReceiver != null) {
            context.unregisterReceiver(timeTickReceiver);
        }
        if (chargingView != null) {
            MobileChargingView view = chargingView;
            // Read before teardown. fbNativeAd is unregistered only when markAdShown was never
            // called.
            boolean unregisterAd = !adShown;
            if (view.updateHandler != null) {
                // Drops pending messages with what 0 from the view's update handler.
                view.updateHandler.removeMessages(0);
            }
            if (view.peakResetRunnable != null) {
                view.removeCallbacks(view.peakResetRunnable);
                view.peakResetRunnable = null;
            }
            view.setOnChargingViewSlideListener(null);
            if (view.adContainer != null) {
                // All ad views go, which includes child 0 as well as the ad at index 1.
                view.adContainer.removeAllViews();
            }
            if (view.fbNativeAd != null && unregisterAd) {
                view.fbNativeAd.unregisterView();
            }
            if (view.chargeAnimator != null) {
                view.chargeAnimator.cancel();
                view.chargeAnimator = null;
            }
            if (view.hintAnimator != null) {
                view.hintAnimator.cancel();
                view.hintAnimator = null;
            }
            if (view.slideAnimator != null) {
                view.slideAnimator.cancel();
                view.slideAnimator = null;
            }
            // From here on, showNativeAd drops late ad results, because it checks this field.
            chargingView = null;
        }
        if (batteryReceiver != null) {
            // Unregistered on the activity, matching where it was registered.
            unregisterReceiver(batteryReceiver);
            batteryReceiver = null;
        }
        
        // Undoes the setSyncEnabled(true) from onStart.
        BaseModuleManager.getInstance(this).setSyncEnabled(false);
        if (adLoader != null) {
            AdLoadManager loader = adLoader;
            // The callback is cleared and the pending retry task is removed from the loader's
            // handler, so the loader holds nothing that points back to this activity.
            loader.listener = null;
            if (loader.handler != null) {
                loader.handler.removeCallbacks(loader.retryTask);
                loader.retryTask = null;
                loader.handler = null;
            }
            adLoader = null;
        }
        
        System.gc();
    }

    /**
     * Finishes the activity when the device is locked; returns whether it did.
     */
    private boolean finishIfLocked() {
        if (DeviceInfo.isKeyguardLocked(this)) {
            finish();
            return true;
        }
        return false;
    }

    /* mobile charging ad */
    
    private AdLoadManager adLoader;
    /**
     * Created with this activity as the field is initialized. onAdEvent forwards view events to
     * it, and it receives ad load results.
     */
    private AdResultListener adLoadCallback = new ChargingAdResultListener(this);
    
    /**
     * Builds a new AdLoadManager and uses only the first slot of its config; without a config or
     * slots nothing happens. The first source with type 1 is used: sources typed [2, 1, 3] use the
     * second, while [2, 3] return without loading.
     */
    private void loadNativeAd() {
        adLoader = new AdLoadManager(context, adLoadCallback);
        AdLoadManager loader = adLoader;
        if (loader.config != null && loader.config.slots != null && loader.config.slots.size() > 0) {
            // only the first slot is used, and in it the first item with source 1
            AdSlot slot = loader.config.slots.get(0);
            Iterator<AdItem> iterator = slot.adSources.iterator();
            AdItem item;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                item = iterator.next();
            } while (item.type != 1);
            FacebookLoader fbLoader = new FacebookLoader(loader.context, loader.config.placementId, slot, item,
                    loader.relay);
            // a cached ad is delivered at once instead of loading a new one
            if (FacebookLoader.pendingAds != null && FacebookLoader.pendingAds.size() > 0) {
                NativeAd cachedAd = FacebookLoader.pendingAds.poll();
                fbLoader.listener.onAdLoaded(cachedAd, fbLoader.adType, fbLoader.group.order, fbLoader.unit.unitId);
                return;
            }
            // Without a cached ad, the loader listens to its own ads manager and starts a load. A
            // FacebookTimeoutTask is scheduled on a new Timer for 30000 ms.
            fbLoader.adsManager.setListener(fbLoader);
            fbLoader.adsManager.loadAds();
            fbLoader.timeoutTimer = new Timer();
            fbLoader.timeoutTimer.schedule(new FacebookTimeoutTask(fbLoader), 30000L);
        }
    }
    
    @Override
    public final void onAdEvent(Object adObj, int adType, int hookedEvent, String sourceChain) {
        if (adLoadCallback != null) {
            adLoadCallback.onAdOpened(adObj, adType, hookedEvent, sourceChain);
        }
    }
}
