package com.music.playerclassic.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fw.backend.ConfigServer;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.R;
import com.music.playerclassic.dialog.ActionMenu;
import com.music.playerclassic.fragments.LocalSearchFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen: the field and its clear button, a typed query opening the browser (every
 * query counts as a link while the search address is hidden), and the local tab's sections, whose
 * rows play, open and act through the song menu.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ConfigServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aSearchFindsLocalSongsAlbumsAndArtistsInSections() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01 Alpha.mp3", "Blue Alpha", "Ann", "Blue First", 1, 200000);
        MediaStoreHost.addSong(music, "02 Bravo.mp3", "Bravo", "Blue Bob", "Second", 1, 180000);
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context, SearchActivity.class)).setup().get();
        idle(300);

        // typing shows the clear button; the search key opens the browser on the query
        search.searchInput.setText("blue");
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent browser = shadowOf(search).getNextStartedActivity();
        assertEquals(BrowserFragmentActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("blue", browser.getData().toString());

        // the local tab, handed the query as the screen hands it to its result callbacks
        LocalSearchFragment local = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof LocalSearchFragment) local = (LocalSearchFragment) f;
        }
        local.onResult("blue");
        RecyclerView list = (RecyclerView) local.getView().findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = (TextView) list.getChildAt(i).findViewById(R.id.section_header);
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.song_title);
            rows.add(header != null ? "[" + header.getText() + "]" : title.getText().toString());
        }
        assertEquals("[[Songs], Blue Alpha, [Albums], Blue First, [Artists], Blue Bob]", rows.toString());

        // a song plays, an album and an artist open in the library
        list.getChildAt(1).performClick();
        idle(150);
        assertEquals("Blue Alpha", MusicPlayer.getTrackName());
        assertTrue(MusicPlayer.isPlaying());
        list.getChildAt(3).performClick();
        assertEquals("navigate_album", shadowOf(search).getNextStartedActivity().getAction());
        list.getChildAt(5).performClick();
        assertEquals("navigate_artist", shadowOf(search).getNextStartedActivity().getAction());

        // the song's menu: play next
        list.getChildAt(1).findViewById(R.id.popup_menu).performClick();
        ActionMenu menu = (ActionMenu) ShadowDialog.getLatestDialog();
        LinearLayout actions = (LinearLayout) menu.findViewById(R.id.action_menu_items);
        assertEquals(context.getString(R.string.action_play_next), ((TextView) actions.getChildAt(1)).getText().toString());
        actions.getChildAt(1).performClick();
        assertEquals(2, MusicPlayer.getQueueSize());

        // nothing found, then the clear button empties the field and the tab
        local.onResult("zzz");
        View empty = local.getView().findViewById(R.id.music_empty_layout);
        TextView hint = (TextView) local.getView().findViewById(R.id.music_empty_title);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(context.getString(R.string.no_result_hint), hint.getText().toString());
        search.clearButton.performClick();
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(View.INVISIBLE, search.clearButton.getVisibility());
        assertEquals(context.getString(R.string.search_local_hint), hint.getText().toString());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
