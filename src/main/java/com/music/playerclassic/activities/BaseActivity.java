/*
 * Binds to the player service, relays playback broadcasts to registered PlaybackListeners and
 * supplies the options menu. onCreate binds and sets up a ServiceHelper whose ServiceResult
 * objects go to AdRecorder. onServiceConnected stores the binder interface in the static
 * PlayerConnector.service and sends a metadata update. The broadcast receiver is active between
 * onStart and onStop, and onMetaChanged, onRefresh or onPlaylistChanged fans each handled event
 * out to the listeners list. onDestroy unbinds, unregisters, clears the listeners and releases the
 * helper.
 */
package com.music.playerclassic.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.fw.basemodules.animal.RecentTasksActivity;
import com.fw.basemodules.service.helper.ServiceHelper;
import com.fw.basemodules.service.helper.ServiceResult;
import com.fw.basemodules.utils.BaseAsyncTask;
import com.music.playerclassic.IPlayerService;
import com.music.playerclassic.PlayerConnector;
import com.music.playerclassic.PlayerConnector.ConnectionHandle;
import com.music.playerclassic.R;
import com.music.playerclassic.ad.AdRecorder;
import com.music.playerclassic.fragments.QuickControlsFragment;
import com.music.playerclassic.listeners.PlaybackListener;
import com.music.playerclassic.utils.AppUtils;
import com.music.playerclassic.utils.PlaybackUtils;
import com.app.utils.BehaviorTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaseActivity extends RecentTasksActivity implements ServiceConnection,
        PlaybackListener {

    /**
     * Kept in add order with duplicates allowed: a listener added twice is notified twice, and
     * each removeListener call drops one occurrence.
     */
    private final ArrayList<PlaybackListener> listeners = new ArrayList<>();
    private PlaybackReceiver playbackReceiver;
    private ConnectionHandle playerConnection;
    public ServiceHelper serviceHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned handle is kept only so that onDestroy can unbind.
        playerConnection = PlayerConnector.bindToService(this, this);
        playbackReceiver = new PlaybackReceiver(this);
        serviceHelper = new ServiceHelper(this);
        serviceHelper.callback = new ServiceHelper.Callback() {

            @Override
            public void onResult(Object object) {
                // Results that are not ServiceResult instances are ignored.
                if (object instanceof ServiceResult) {
                    AdRecorder.record(getApplicationContext(), (ServiceResult) object);
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The receiver is registered in every onStart and unregistered in onStop, so
        // broadcasts arrive only while the activity is started.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.timber.playstatechanged");
        filter.addAction("com.example.timber.metachanged");
        filter.addAction("com.example.timber.refresh");
        filter.addAction("com.example.timber.playlistchanged");
        filter.addAction("com.example.timber.trackerror");
        registerReceiver(playbackReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            unregisterReceiver(playbackReceiver);
        } catch (final Throwable e) {
            // Ignored: the receiver may not be registered
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sent on every resume so that listeners catch up on track changes broadcast while the
        // receiver was unregistered.
        onMetaChanged();
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // The interface is stored in a static field, so it outlives this activity;
        // onServiceDisconnected sets it back to null.
        PlayerConnector.service = IPlayerService.PlayerServiceStub.asInterface(service);
        onMetaChanged();
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        PlayerConnector.service = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (playerConnection != null) {
            PlayerConnector.unbindFromService(playerConnection);
            playerConnection = null;
        }

        try {
            unregisterReceiver(playbackReceiver);
        } catch (final Throwable e) {
            // Ignored: the receiver may not be registered
        }

        // After this, no listener added earlier is called by this activity.
        listeners.clear();
        if (serviceHelper != null){serviceHelper.release();};
    }

    @Override
    public void onMetaChanged() {
        // Unlike onRefresh and onPlaylistChanged, this method is not final, so subclasses may
        // override it; an override that skips super stops the fan-out.
        final ArrayList<PlaybackListener> listeners = this.listeners;
        // This is a for-each over an ArrayList, so a listener that adds or removes listeners
        // inside this callback makes the iterator throw ConcurrentModificationException.
        for (final PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onMetaChanged();
            }
        }
    }

    @Override
    public final void onRefresh() {
        final ArrayList<PlaybackListener> listeners = this.listeners;
        for (final PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    @Override
    public final void onPlaylistChanged() {
        final ArrayList<PlaybackListener> listeners = this.listeners;
        for (final PlaybackListener listener : listeners) {
            if (listener != null) {
                listener.onPlaylistChanged();
            }
        }
    }

    public final void addListener(final PlaybackListener listener) {
        // Adding the activity itself is refused: onMetaChanged would then reach itself through the
        // list without end and overflow the stack. Subclasses override the methods instead.
        if (listener == this) {
            throw new UnsupportedOperationException("Override the method, don't add a listener");
        }

        // Null is ignored rather than stored.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void removeListener(final PlaybackListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The equalizer entry is shown only when AppUtils reports an equalizer.
        if (!AppUtils.hasEqualizer(this)){
            menu.removeItem(R.id.action_equalizer);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like the back key.
                super.onBackPressed();
                res = true;
                break;
            case R.id.action_equalizer:
                try {
                    startActivityForResult(AppUtils.getEqualizerIntent(), 666);
                } catch (final ActivityNotFoundException notfound) {
                    Toast.makeText(this, "Equalizer not found", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not an equalizer activity was found.
                BehaviorTracker.recordBehavior(this, "NULL", "equalizerOn");
                res = true;
                break;
            case R.id.action_browser_ty:
                Intent ii = new Intent(this, BrowserFragmentActivity.class);
                startActivity(ii);
                res = true;
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }

        return res;
    }

    private static final class PlaybackReceiver extends BroadcastReceiver {

        /**
         * Held weakly so a registered receiver does not keep a destroyed activity reachable; once
         * the activity is collected, broadcasts are ignored.
         */
        private final WeakReference<BaseActivity> activityRef;

        public PlaybackReceiver(final BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            final BaseActivity activity = activityRef.get();
            if (activity != null) {
                // Each action maps to one fan-out method, except trackerror, which shows a toast
                // instead of notifying listeners.
                if (action.equals("com.example.timber.metachanged")) {
                    activity.onMetaChanged();
                } else if (action.equals("com.example.timber.playstatechanged")) {

                } else if (action.equals("com.example.timber.refresh")) {
                    activity.onRefresh();
                } else if (action.equals("com.example.timber.playlistchanged")) {
                    activity.onPlaylistChanged();
                } else if (action.equals("com.example.timber.trackerror")) {
                    Toast.makeText(activity, context.getString(R.string.error_playing_track),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    public static final class ViewMode {

        public static final int MODE_ONE = 1, MODE_TWO = 2, MODE_THREE = 3;
        private static final int[] modes = new int[] {
                MODE_ONE, MODE_TWO, MODE_THREE
        };

        /**
         * @return An array containing all the view mode ids
         */
        public static int[] values() {
            // Returns a copy, so callers cannot change the shared array.
            return modes.clone();
        }

        /**
         * Protected, so only subclasses and the package can create instances; the class is used
         * through its static members.
         */
        protected ViewMode() {
        }

    }

    /**
     * Adds a QuickControlsFragment to the quick controls container, then makes the top container
     * open the now-playing screen on click.
     */
    public final class QuickControlsLoader extends BaseAsyncTask {

        QuickControlsFragment quickControlsFragment;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Object doInBackground(final Object[] params) {
            return loadQuickControls();
        }

        @Override
        protected void onPostExecute(final Object result) {
            // QuickControlsFragment.topContainer is static and must be non-null when this runs.
            // The click uses nowPlayingView from the fragment created in loadQuickControls.
            QuickControlsFragment.topContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    PlaybackUtils.openNowPlaying(BaseActivity.this,
                            quickControlsFragment.nowPlayingView);
                }
            });
        }

        private String loadQuickControls() {
            // Any exception from creating or committing the fragment is swallowed and the same
            // string is returned; onPostExecute does not read it.
            try {
                quickControlsFragment = new QuickControlsFragment();
                getSupportFragmentManager()
                        .beginTransaction()
                        .b(R.id.quickcontrols_container, quickControlsFragment)
                        .d();
            } catch (final Exception e) {
            }
            return "Executed";
        }
    }

}
