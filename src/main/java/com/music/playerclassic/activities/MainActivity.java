/*
 * Hosts the app's main screen. It picks an initial fragment from the intent action, checking
 * storage and phone-state permissions first when TimeUtils.isAtLeastMarshmallow holds, and it
 * repeats that choice for each new intent. onCreate and onNewIntent handle view and shared-text
 * intents the same way, and each one starts a fresh SelfUpdater task for its intent. A separate
 * egg path runs alongside: loadAd registers a listener and requests ads for slot 7, showBalloons
 * plays the balloon animation, and showEggAd moves the loaded ad from that slot into a dialog or
 * falls back. onDestroy unregisters from EventBus and cancels the tasks and the listener set up
 * along the way.
 */
package com.music.playerclassic.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.utils.BehaviorTracker;
import com.common.RefreshEvent;
import com.easy.downloader.downloads.MediaConverter;
import com.facebook.ads.NativeAd;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fw.basemodules.activity.NotifyFBAdDialogNoPadding;
import com.fw.basemodules.ad.config.AdLinkHelper;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.FacebookAdItem;
import com.fw.basemodules.update.UpdateCheckTask;
import com.fw.basemodules.update.SelfUpdater;
import com.music.playerclassic.R;
import com.music.playerclassic.event.SongListEvent;
import com.music.playerclassic.fragments.MainPagerFragment;
import com.music.playerclassic.fragments.PlayingQueueBottomSheetFragment;
import com.music.playerclassic.fragments.PlaylistsFragment;
import com.music.playerclassic.fragments.album.AlbumFragment;
import com.music.playerclassic.permission.PermissionCallback;
import com.music.playerclassic.permission.PermissionHelper;
import com.music.playerclassic.tracking.ReferrerReporter;
import com.music.playerclassic.util.ShareHelper;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.view.BalloonsView;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MainActivity extends MusicBaseActivity {

    /**
     * Set once in onCreate from TimeUtils.shouldShowEggAd; onCreateOptionsMenu uses it to show or
     * hide the egg menu item.
     */
    boolean eggEnabled = false;
    MenuItem eggMenuItem;
    public DrawerLayout drawerLayout;
    public BottomSheetLayout bottomSheetLayout;
    public View playingQueueContainer;
    /**
     * Started in every onCreate; onDestroy cancels it and clears the reference.
     */
    private SdCardDetectTask loadTask;
    private String action;
    private String mimeType;
    /**
     * Holds the update-check task for the most recent intent; startLoader replaces it.
     */
    private SelfUpdater introLoader;
    /**
     * Only checked for null. onDestroy clears the static AlbumFragment cache, and
     * onEventMainThread acts only after onCreate has set this.
     */
    private AlbumFragment fragmentManagerHelper;
    private boolean darkTheme;
    BalloonsView balloonsView;
    /**
     * Maps an intent action to the runnable that opens its screen. onCreate fills it before any
     * navigation, and navigateToInitialFragment reads it.
     */
    private Map<String, Runnable> navigationTargets = new HashMap<>();
    /**
     * navigateToInitialFragment compares navigateLibrary and navigateNowPlaying by reference, so
     * the map must hold these same instances.
     */
    Runnable navigateLibrary = new ShowPlaylistFragmentRunnable(this);
    Runnable navigateNowPlaying = new OpenNowPlayingRunnable(this);
    Runnable navigatePlaylist = new ShowAboutFragmentRunnable(this);
    Runnable navigateAlbum = new OpenAlbumRunnable(this);
    Runnable navigateArtist = new OpenArtistRunnable(this);
    /**
     * Receives new song lists from onEvent; while it is null, those events are dropped.
     */
    public SongListCallback nowPlayingAdapter;
    /** Receives the result of the runtime permission request */
    final PermissionCallback permissionCallback = new SyncDialogCallback(this);

    /**
     * loadAd registers this listener for slot 7, and onDestroy removes it.
     */
    private AdListener2 adListener = new NoOpAdListener(this);
    /**
     * Null until loadAd runs; onDestroy touches it only when it is set.
     */
    com.fw.basemodules.ad.pool.AdManager adManager;
    /**
     * Holds the latest intent; onCreate and onNewIntent set it, and onDestroy clears it.
     */
    Intent pendingIntent;

    /** Starts the balloon animation with a random balloon size, loading the egg ad first. */
    static void showBalloons(MainActivity activity) {
        // Both checks of showing make a call during a running show do nothing, so the ad is not
        // reloaded and the animation does not restart.
        if (!activity.balloonsView.showing) {
            activity.loadAd();
            BalloonsView balloons = activity.balloonsView;
            // Picks 0, 1 or 2, and each value sets its own balloon size through toPixels; the
            // default branch repeats the size of case 0.
            int balloonType = new Random().nextInt(3);
            if (!balloons.showing) {
                synchronized (balloons.balloonList) {
                    balloons.balloonList.clear();
                }
                balloons.balloonType = balloonType;
                switch (balloonType) {
                    case 0:
                        balloons.setBalloonSize(balloons.toPixels(98), balloons.toPixels(194));
                        break;
                    case 1:
                        balloons.setBalloonSize(balloons.toPixels(79), balloons.toPixels(75));
                        break;
                    case 2:
                        balloons.setBalloonSize(balloons.toPixels(62), balloons.toPixels(69));
                        break;
                    default:
                        balloons.setBalloonSize(balloons.toPixels(98), balloons.toPixels(194));
                        break;
                }
                // Adding and drawing start at once. New balloons stop after 5000 ms and the show
                // finishes after 15000 ms, all posted on the view's handler.
                balloons.handler.post(balloons.addRunnable);
                balloons.handler.post(balloons.drawRunnable);
                balloons.handler.postDelayed(balloons.stopAddRunnable, 5000L);
                balloons.handler.postDelayed(balloons.finishRunnable, 15000L);
                // Marks the show as running, so later calls skip it until showing is reset.
                balloons.showing = true;
            }
        }
    }

    /** Shows the loaded egg ad in a dialog; without an ad, falls back if requested. */
    static void showEggAd(MainActivity activity, boolean showFallback) {
        // Slot 7 is the slot loadAd fills. Taking the ad empties the item, and anything taken from
        // this slot must be a NativeAd for the cast below.
        AdItem item = activity.adManager.getPrimaryItem(7);
        // A missing item and an item with no ad both lead to the fallback, and only when
        // showFallback is true; otherwise nothing is shown.
        if (item != null) {
            NativeAd ad = (NativeAd) item.takeAd();
            if (ad != null) {
                // The balloon show is hidden, and the ad is handed over through the dialog's
                // static pendingAd field before the dialog starts.
                activity.balloonsView.hide(false);
                NotifyFBAdDialogNoPadding.pendingAd = ad;
                Intent intent = new Intent(activity, NotifyFBAdDialogNoPadding.class);
                // The "click" extra is true only when the ad's link type is 1.
                intent.putExtra("click", AdLinkHelper.getLinkType(ad) == 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else if (showFallback) {
                activity.showFallbackAd();
            }
        } else if (showFallback) {
            activity.showFallbackAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onNewIntent overwrites action and mimeType; navigateToInitialFragment reads action.
        action = getIntent().getAction();
        mimeType = getIntent().getType();
        // The album and artist navigations read their id from here, as after onNewIntent.
        pendingIntent = getIntent();
        darkTheme = PreferenceManager.getDefaultSharedPreferences(
                this).getBoolean("dark_theme", false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The map must be filled before the navigation below, which looks up action in it.
        navigationTargets.put("navigate_library", navigateLibrary);
        navigationTargets.put("navigate_playlist", navigatePlaylist);
        navigationTargets.put("navigate_nowplaying", navigateNowPlaying);
        navigationTargets.put("navigate_album", navigateAlbum);
        navigationTargets.put("navigate_artist", navigateArtist);
        drawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
        balloonsView = (BalloonsView) findViewById(R.id.balloon_view);
        balloonsView.setActionListener(new DrawerListener(this));
        bottomSheetLayout = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        // Inflated with a null parent, so it is not attached to any view here.
        playingQueueContainer = getLayoutInflater().inflate(R.layout.playing_queue_fragment_container, null);
        ((PlayingQueueBottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.bottomsheet_fragment)).setupBottomSheet(bottomSheetLayout);

        // Without the check, the initial fragment opens at once. With it,
        // requestPermissionsOrNavigate opens the fragment now if both permissions are granted, or
        // else requests them with permissionCallback.
        if (TimeUtils.isAtLeastMarshmallow()) {
            requestPermissionsOrNavigate();
        } else {
            navigateToInitialFragment();
        }

        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackListener(this));

        // A view intent is handled 350 ms later on a new main-thread Handler. A shared plain-text
        // link opens the in-app browser only when TimeUtils.isAdAllowed returns false and the text
        // extra is present.
        if (Intent.ACTION_VIEW.equals(action)) {
            new Handler().postDelayed(new ScanIntentPathRunnable(this), 350L);
        } else if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(mimeType)) {
            String sharedUrl = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            if (sharedUrl != null && !TimeUtils.isAdAllowed(this)) {
                Intent browser = new Intent(this, BrowserFragmentActivity.class);
                browser.putExtra("url", sharedUrl);
                startActivity(browser);
            }
        }

        // From here until onDestroy unregisters it, onEvent and onEventMainThread receive posted
        // events.
        de.greenrobot.event.EventBus.getDefault().register(this);

        if(this!=null){
            // Counts launches: login_count goes up by one per onCreate, so a missing value of 0
            // becomes 1.
            SharedPreferences sharedPrefs = getSharedPreferences("track_user_behavior",Context.MODE_MULTI_PROCESS);
            long record =  sharedPrefs.getLong("login_count", 0);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putLong("login_count", ++record);
            editor.apply();
        }

        fragmentManagerHelper = new AlbumFragment();

        com.a.c_2.b("YOUR_DEV_KEY");
        com.a.c_2.a(this);

        loadTask = new SdCardDetectTask(this, (byte) 0);
        loadTask.execute();
        if(Build.VERSION.SDK_INT<18)
        MediaConverter.initFfmpeg(this);
        startLoader(getIntent());

        // When the egg is enabled, its ad starts loading now, before any tap on the egg, and
        // TimeUtils.recordEggAdShown is called.
        eggEnabled = TimeUtils.shouldShowEggAd(this);
        if(eggEnabled) {
            loadAd();
            TimeUtils.recordEggAdShown(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a reused activity the same way as onCreate. The new intent replaces action,
        // mimeType and pendingIntent before navigation, and a view intent goes to
        // ScanIntentRunnable directly.
        action = intent.getAction();
        mimeType = intent.getType();
        this.pendingIntent = intent;

        if (Intent.ACTION_VIEW.equals(action)) {
            new Handler().postDelayed(new ScanIntentRunnable(this, intent), 350L);
        } else if (Intent.ACTION_SEND.equals(action) && "text/plain".equals(mimeType)) {
            String sharedUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (sharedUrl != null && !TimeUtils.isAdAllowed(this)) {
                Intent browser = new Intent(this, BrowserFragmentActivity.class);
                browser.putExtra("url", sharedUrl);
                startActivity(browser);
            }
        }

        // Navigation runs again for each new intent, so the screen follows the latest action.
        if (TimeUtils.isAtLeastMarshmallow()) {
            requestPermissionsOrNavigate();
        } else {
            navigateToInitialFragment();
        }

        startLoader(intent);
    }

    private void startLoader(Intent intent) {
        // Each call replaces introLoader; the previous task is cancelled first, so onDestroy only
        // has the last one left to cancel.
        if (introLoader != null && introLoader.updateTask != null) {
            introLoader.updateTask.cancel();
        }
        // Each SelfUpdater is built with the intent that triggered it, and its UpdateCheckTask
        // keeps a reference to it.
        introLoader = new SelfUpdater(this, intent);
        introLoader.updateTask = new UpdateCheckTask(introLoader);
        introLoader.updateTask.execute();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status = false;
        // Back closes a visible, running balloon show and consumes the key. Any other key, or back
        // with no show, goes to the base class.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && balloonsView!=null && balloonsView.getVisibility() == View.VISIBLE
                && balloonsView.showing){
            balloonsView.hide(false);
            status = true;
        }
        else {
            status = super.onKeyDown(keyCode, event);
        }
        return status;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /** Unsubscribe MainActivity from broadcast events **/
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        BehaviorTracker.uploadBehavior(this);
        // clearCache is static, so the cache is cleared whenever onCreate has set the helper.
        if(fragmentManagerHelper!=null){
            AlbumFragment.clearCache();
        }
        // Cancelled and set to null, so the task is no longer referenced after destruction.
        if(loadTask !=null) {
            loadTask.cancel();
            loadTask = null;
        }
        pendingIntent = null;
        if(introLoader!=null) {
            if (introLoader.updateTask != null)
                introLoader.updateTask.cancel();
        }
        // adManager is set only if loadAd ran, so the slot 7 listener is removed only in that
        // case.
        if(adManager != null){
            adManager.removeListener(7, adListener);
            HashMap<Integer, AdItem> cache = adManager.pools.get(7);
            if(cache!=null && cache.size() > 0){
                for(AdItem ad : cache.values()){
                }
            }
        }
    }

    final void navigateToInitialFragment() {
        // An unknown action falls back to the library. A null action also returns null here,
        // because HashMap accepts a null key.
        Runnable r = navigationTargets.get(action);
        if (r != null) {
            // On a fresh start the album, artist and playlist pages open over the library, which
            // goes in first.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null
                    && r != navigateLibrary && r != navigateNowPlaying) {
                navigateLibrary.run();
                // Commits the library transaction now, so the target page is added after it.
                getSupportFragmentManager().executePendingTransactions();
            }
            r.run();
        } else {
            navigateLibrary.run();
        }
        // Runs after every navigation, whichever branch was taken.
        new QuickControlsTask(this).execute("");
        ReferrerReporter.sendRequest(this, "stat/login", null, null);
    }

    private void requestPermissionsOrNavigate(){
        // Both permissions must be granted to navigate at once. If either is missing, both are
        // requested, and onRequestPermissionsResult passes the result to
        // PermissionHelper.handleResult.
        if (PermissionHelper.isGranted("android.permission.READ_EXTERNAL_STORAGE")
                && PermissionHelper.isGranted("android.permission.READ_PHONE_STATE")) {
            navigateToInitialFragment();
        } else {
            String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
            PermissionHelper.requestPermissions(this, permissions, permissionCallback);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The browser item is shown only when isAdAllowed returns false, the same condition as the
        // shared-link rule in onCreate; otherwise its visibility stays as the menu defines it.
        if (!TimeUtils.isAdAllowed(this)) {
            // show the menu item
            MenuItem item = menu.findItem(R.id.action_browser_ty);
            if (item != null) item.setVisible(true);
        }

        eggMenuItem = menu.findItem(R.id.action_egg);
        if(eggMenuItem!=null) {
            eggMenuItem.setVisible(eggEnabled);
            // The egg item uses a custom action view, so clicks are handled by a listener set on
            // that view.
            eggMenuItem.setActionView(R.layout.main_egg_layout);
            /** Setup the click listener for the egg icon */
            View eggItem = eggMenuItem.getActionView();
            if (eggItem != null) {
                final View target = eggItem.findViewById(R.id.egg_icon);
                eggItem.setOnClickListener(new HideViewOnClickListener(this, target));

                int shakeCount = TimeUtils.getEggAdShowTimes(this);

                /** Shake the egg icon when the count is above one **/
                if( shakeCount > 1 ){
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                    target.startAnimation(anim);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = false;
        switch (id){
            case android.R.id.home:
                Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                //if top-level fragment open drawer, else go back
                boolean isHome =(current instanceof MainPagerFragment || current instanceof PlaylistsFragment);
                if( isHome ){
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    // Calls super.onBackPressed directly, which skips the drawer-closing step in
                    // this class's onBackPressed.
                    super.onBackPressed();
                }
                handled = true;
                break;

            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // An open start drawer consumes back; back reaches the base class only while the drawer is
        // closed.
        if(drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else
            super.onBackPressed();
    }

    public final void openDelayedNavigation() {
        // Each open method closes every drawer first; this one runs ShowAboutDialogRunnable 350 ms
        // after the drawers close.
        drawerLayout.closeDrawers();
        new Handler().postDelayed(new ShowAboutDialogRunnable(this), 350L);
    }

    public final void openSettings() {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.setAction("navigate_settings");
        startActivity(intent);
    }

    public final void openShare() {
        drawerLayout.closeDrawers();
        ShareHelper.shareApp(this, null);
    }

    public final void openDownloads() {
        drawerLayout.closeDrawers();
        startActivity(new Intent(this, MyDownloadingActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.handleResult(requestCode, grantResults);
    }

    @Override
    public final void notifyMetaChanged() {
        // The base class handles the change first, then the bottom-sheet queue reloads. The cast
        // assumes bottomsheet_fragment is a PlayingQueueBottomSheetFragment, as onCreate does.
        super.notifyMetaChanged();
        ((PlayingQueueBottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.bottomsheet_fragment)).loadQueue();
    }

    /**
     * EventBus delivers this on the posting thread. Null events, null lists and empty lists are
     * ignored, so an empty list never replaces the current one.
     */
    public void onEvent(SongListEvent event){
        if(event!=null && event.songs!=null){
            if(!event.songs.isEmpty()){
                if(nowPlayingAdapter!=null) {
                    nowPlayingAdapter.onSongsChanged(event.songs);
                }
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; ResetFragmentRunnable runs 1000 ms later.
     */
    public void onEventMainThread(RefreshEvent event) {
        /** Skip if event seems invalid */
        if( event == null || fragmentManagerHelper == null )
            return;
                new Handler().postDelayed(new ResetFragmentRunnable(this), 1000L);
    }

    /**
     * Called from onCreate and showBalloons. Each call registers adListener for slot 7 and
     * requests ads there, the slot showEggAd reads from.
     */
    final void loadAd() {
        adManager = com.fw.basemodules.ad.pool.AdManager.getInstance(this);
        adManager.addListener(7, adListener);
        adManager.loadAds(7);
    }

    /**
     * A new Handler posts ShowEggFailureRunnable to the calling thread's looper, so it runs after
     * showEggAd returns.
     */
    final void showFallbackAd(){
        new Handler().post(new ShowEggFailureRunnable(this));
    }
}
