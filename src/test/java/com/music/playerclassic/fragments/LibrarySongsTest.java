package com.music.playerclassic.fragments;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MusicBaseActivity;
import com.music.playerclassic.fragments.album.AlbumFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The songs tab lists the songs of the media store; a tap on a row plays the list from there, and
 * the row's action menu queues the song through the player.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrarySongsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private SongsFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Song lists that earlier tests left open stay registered, and each would reload here.
        AlbumFragment.clearCache();
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "02 Bravo.mp3", "Bravo", "Bob", "Second", 1, 180000);
        MediaStoreHost.addSong(music, "03 Charlie.mp3", "Charlie", "Cy", "Third", 1, 240000);
        assertEquals(3, MediaStoreHost.install(music));
        MediaStoreHost.startPlayback();

        ActivityController<MusicBaseActivity> controller = Robolectric.buildActivity(MusicBaseActivity.class);
        controller.get().setTheme(R.style.AppThemeMain);
        MusicBaseActivity activity = controller.setup().get();
        fragment = new SongsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 2000 && fragment.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the songs were not loaded", fragment.recyclerView.getAdapter());
        View root = fragment.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void theTabListsTheStoreSongsAndPlaysFromTheTappedRow() {
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("[Alpha, Bravo, Charlie]", shownTitles().toString());

        rowAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bravo", MusicPlayer.getTrackName());
        assertEquals(3, MusicPlayer.getQueueSize());
    }

    @Test
    public void theRowMenuQueuesTheSongToPlayNext() {
        rowAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Alpha", MusicPlayer.getTrackName());

        rowAt(2).findViewById(R.id.popup_menu).performClick();
        LinearLayout actions = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.action_menu_items);
        clickAction(actions, fragment.getString(R.string.action_play_next));
        long charlie = fragment.songs.get(2).id;
        assertEquals(charlie, MusicPlayer.getNextTrackId());
    }

    private List<String> shownTitles() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = fragment.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.song_title)).getText().toString());
        }
        return titles;
    }

    private View rowAt(int position) {
        return fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickAction(LinearLayout actions, String label) {
        for (int i = 0; i < actions.getChildCount(); i++) {
            TextView row = (TextView) actions.getChildAt(i);
            if (label.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no action " + label);
    }
}
