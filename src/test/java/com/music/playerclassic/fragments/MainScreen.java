package com.music.playerclassic.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.task.AsyncLoadTask;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MainActivity;
import com.music.playerclassic.fragments.album.AlbumFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen as a user reaches it, for the library tests: MainActivity with its permissions
 * granted and the backend stand-in answering, run until its library pager shows; and the steps a
 * user takes on it (switch tab, tap a row or its menu, pick an action).
 */
public final class MainScreen {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final MainPagerFragment pager;
    private final ConfigServer backend;

    private MainScreen(ConfigServer backend) throws Exception {
        this.backend = backend;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        settle();
        pager = (MainPagerFragment) top();
    }

    /** Opens the main screen over the media store as it is (fill it first with MediaStoreHost). */
    public static MainScreen open() throws Exception {
        return new MainScreen(ConfigServer.startDefault().useAsBackend());
    }

    /** Stops the backend and drops the library screens' change listeners (a static list). */
    public void close() {
        AlbumFragment.clearCache();
        backend.stop();
    }

    /**
     * Runs the main looper (its clock too) until the screens' background loads, which share one
     * worker and each take at least 500 ms, and the steps they start have finished; then lays the
     * window out.
     */
    public void settle() throws InterruptedException {
        for (int round = 0; round < 3; round++) {
            final boolean[] done = {false};
            new AsyncLoadTask<Object, Object, Object>() {
                @Override
                protected void onPostExecute(Object result) {
                    done[0] = true;
                }
            }.execute();
            for (int i = 0; i < 2000 && !done[0]; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(2);
            }
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Switches the pager to a tab (0 playlists, 1 songs, 2 albums, 3 artists, 4 folders). */
    public Fragment tab(int index) throws InterruptedException {
        pager.viewPager.setCurrentItem(index);
        settle();
        return pager.pagerAdapter.getItem(index);
    }

    /** The screen on top of the main container. */
    public Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public void back() throws InterruptedException {
        activity.getSupportFragmentManager().popBackStackImmediate();
        settle();
    }

    public static RecyclerView list(Fragment fragment) {
        return findList(fragment.getView());
    }

    public static View row(Fragment fragment, int position) {
        return list(fragment).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first two texts of each shown row of the fragment's list, as "title/subtitle". */
    public static List<String> rows(Fragment fragment) {
        RecyclerView list = list(fragment);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            List<String> texts = new ArrayList<>();
            if (holder != null) texts(holder.itemView, texts);
            if (!texts.isEmpty()) rows.add(texts.get(0) + (texts.size() > 1 ? "/" + texts.get(1) : ""));
        }
        return rows;
    }

    /** Opens the action menu of a row and clicks the action with the label. */
    public void rowAction(Fragment fragment, int position, int label) {
        row(fragment, position).findViewById(R.id.popup_menu).performClick();
        String text = activity.getString(label);
        LinearLayout actions = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.action_menu_items);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (text.equals(((TextView) actions.getChildAt(i)).getText().toString())) {
                actions.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("the menu has no action " + text);
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
