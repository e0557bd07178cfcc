/*
 * Base for the player screens. It binds to the playback service on create and unbinds on destroy,
 * and MusicPlayer.service is a shared static field that the connection callbacks set and clear. A
 * MusicStateReceiver, registered from onStart to onStop, turns player broadcasts into
 * notifyMetaChanged, notifyRefresh or notifyPlaylistChanged here, and each of these fans out to
 * every registered DataChangeListener. onResume and a new service connection also push
 * notifyMetaChanged. It builds the shared options menu and swaps fragments into fragment_frame.
 */
package com.music.playerclassic.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.app.utils.BehaviorTracker;
import com.fw.basemodules.activity.ExitAdActivity;
import com.fw.basemodules.exposure.tracking.ExposureManager;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.PlaybackController;
import com.music.playerclassic.R;
import com.music.playerclassic.TimberServiceStub;
import com.music.playerclassic.listeners.DataChangeListener;
import com.music.playerclassic.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicBaseActivity extends ExitAdActivity implements ServiceConnection, DataChangeListener {
    /**
     * Token from bindToService that is needed to unbind; null once unbound.
     */
    private PlaybackController playerBinder;
    /**
     * Registered only between onStart and onStop.
     */
    private MusicStateReceiver stateReceiver;
    /**
     * Nulls are never stored; a listener added twice is called once per entry.
     */
    private final ArrayList<DataChangeListener> listeners = new ArrayList<>();
    /**
     * Public and null until onCreate, which gives it MediaAdCallback as callback.
     */
    public ExposureManager mediaAdManager;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is the ServiceConnection, so onServiceConnected below receives the binder.
        playerBinder = MusicPlayer.bindToService(this, this);
        stateReceiver = new MusicStateReceiver(this);
        mediaAdManager = new ExposureManager(this);
        mediaAdManager.callback = new MediaAdCallback(this);
    }

    @Override protected void onStart() {
        super.onStart();
        // These five actions are the ones MusicStateReceiver compares against; playstatechanged is
        // received but does nothing there.
        IntentFilter f = new IntentFilter();
        f.addAction("com.example.timber.playstatechanged");
        f.addAction("com.example.timber.metachanged");
        f.addAction("com.example.timber.refresh");
        f.addAction("com.example.timber.playlistchanged");
        f.addAction("com.example.timber.trackerror");
        registerReceiver(stateReceiver, f);
    }

    @Override public void onStop() {
        super.onStop();
        unregisterReceiver(stateReceiver);
    }

    @Override public void onResume() {
        super.onResume();
        // Broadcasts are not received while stopped, so listeners are told on each resume that
        // metadata may have changed.
        notifyMetaChanged();
    }

    @Override public void onServiceConnected(ComponentName name, IBinder service) {
        // Sets the shared static handle that MusicPlayer calls go through, then refreshes
        // listeners.
        MusicPlayer.service = TimberServiceStub.asInterface(service);
        notifyMetaChanged();
    }

    @Override public void onServiceDisconnected(ComponentName name) {
        // Clears the shared static handle.
        MusicPlayer.service = null;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The field is nulled after unbinding, so a repeat call skips it.
        if (playerBinder != null) {
            MusicPlayer.unbindFromService(playerBinder);
            playerBinder = null;
        }
        try {
            // After onStop the receiver is already unregistered, so this call throws
            // IllegalArgumentException, which the catch-all swallows.
            unregisterReceiver(stateReceiver);
        } catch (Throwable ignored) {

        }
        // Drops every listener so none is called after destroy.
        listeners.clear();
    }

    /**
     * Not final, unlike the two below, so subclasses may override it; an override must call super
     * for registered listeners to hear of metadata changes.
     */
    @Override public void notifyMetaChanged() {
        // Null entries are skipped. A listener must not add or remove listeners inside its
        // callback, or this for-each throws ConcurrentModificationException.
        for (DataChangeListener f : listeners) {
            if (f != null) {
                f.notifyMetaChanged();
            }
        }
    }

    @Override public final void notifyRefresh() {
        for (DataChangeListener f : listeners) {
            if (f != null) {
                f.notifyRefresh();
            }
        }
    }

    @Override public final void notifyPlaylistChanged() {
        for (DataChangeListener f : listeners) {
            if (f != null) {
                f.notifyPlaylistChanged();
            }
        }
    }

    public final void addStateListener(DataChangeListener listener) {
        // Adding the activity itself would recurse: notifyMetaChanged would reach this in the
        // list, call notifyMetaChanged again, and end in StackOverflowError.
        if (listener == this) {
            throw new UnsupportedOperationException("Override the method, don't add a listener");
        }

        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void removeStateListener(DataChangeListener listener) {
        if (listener != null) {
            // Removes only the first matching entry, so a listener added twice stays once.
            listeners.remove(listener);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The equalizer item is dropped when TimeUtils.isEqualizerAvailable returns false.
        if (!TimeUtils.isEqualizerAvailable(this)) {
            menu.removeItem(R.id.action_equalizer);
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home in the action bar acts like the back key.
                super.onBackPressed();
                return true;
            case R.id.action_equalizer:
                try {
                    final Intent effects = TimeUtils.createEqualizerIntent();
                    startActivityForResult(effects, 666);
                } catch (final ActivityNotFoundException notFound) {
                    // When no app handles the intent a short toast is shown; the behavior event
                    // below is recorded either way.
                    Toast.makeText(this, "Equalizer not found", Toast.LENGTH_SHORT).show();
                }
                BehaviorTracker.recordBehavior(this, "NULL", "equalizerOn");
                return true;
            case R.id.action_browser_ty:
                Intent intent = new Intent(this, BrowserFragmentActivity.class);
                startActivity(intent);
                return true;
            default:
                break;
        }
        // Items not handled above go to the parent class.
        return super.onOptionsItemSelected(item);
    }

    public final void switchFragment(final Class<? extends Fragment> clz,
                                     final String fragmentTag, final int animationType) {
        // A fragment already under the tag is reused unless it is being removed; otherwise a new
        // clz instance is made with no arguments.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Make new fragment when fragment isn't exist, use instance directly when exists.
        if (fragment == null || fragment.isRemoving()) {
            try {
                fragment = Fragment.instantiate(this, clz.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        try {
            FragmentManager fManager = getSupportFragmentManager();
            FragmentTransaction transaction = fManager.beginTransaction();
            final List<Fragment> fragmentList = fManager.getFragments();
            // A fade is set only when some fragment is already attached and animationType is
            // AnimationType.FADE, so the first fragment appears without animation.
            if (fragmentList != null && fragmentList.size() > 0) {
                switch (animationType) {
                    case AnimationType.FADE:
                        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                            android.R.anim.fade_in, android.R.anim.fade_out);
                        break;
                    default:
                        break;
                }
            }
            // replace swaps out whatever is in fragment_frame and tags the new one, so the tag
            // lookup above finds it next time.
            transaction.replace(R.id.fragment_frame, fragment, fragmentTag);
            // commit throws IllegalStateException after the activity's state has been saved; the
            // catch logs it and the fragment is not switched.
            transaction.commit();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
