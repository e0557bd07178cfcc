package com.music.playerclassic.fragments;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.MusicService;
import com.music.playerclassic.R;
import com.music.playerclassic.util.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The playing-queue sheet of the main screen: its count, a tap that jumps, the remove button of
 * a row, clearing after confirmation (which resets repeat and shuffle), and closing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayingQueueSheetTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private MainScreen screen;

    @After
    public void tearDown() {
        if (screen != null) screen.close();
    }

    @Test
    public void theSheetCountsJumpsRemovesClearsAfterConfirmationAndCloses() throws Exception {
        File music = tmp.newFolder("Music");
        MediaStoreHost.addSong(music, "01.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(music, "02.mp3", "Bravo", "Ann", "First", 2, 180000);
        MediaStoreHost.addSong(music, "03.mp3", "Charlie", "Ann", "First", 3, 240000);
        MediaStoreHost.install(music);
        MediaStoreHost.startPlayback();
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).saveString("song_sort_order", "title");
        screen = MainScreen.open();
        MainScreen.row(screen.tab(1), 0).performClick();
        screen.settle();
        PlayingQueueBottomSheetFragment sheet = (PlayingQueueBottomSheetFragment) screen.activity
                .getSupportFragmentManager().findFragmentById(R.id.bottomsheet_fragment);
        screen.activity.bottomSheetLayout.showWithSheetView(screen.activity.playingQueueContainer);
        screen.settle();
        assertEquals("(3)", sheet.queueCounts.getText().toString());
        assertEquals("[Alpha/Ann, Bravo/Ann, Charlie/Ann]", MainScreen.rows(sheet).toString());

        MainScreen.row(sheet, 2).performClick();
        screen.settle();
        assertEquals("Charlie", MusicPlayer.getTrackName());
        MainScreen.row(sheet, 0).findViewById(R.id.clear_btn).performClick();
        screen.settle();
        assertEquals("(2)", sheet.queueCounts.getText().toString());
        assertEquals(2, MusicPlayer.getQueueSize());
        assertEquals("Charlie", MusicPlayer.getTrackName());

        MusicPlayer.setRepeatMode(MusicService.REPEAT_CURRENT);
        MusicPlayer.setShuffleMode(MusicService.SHUFFLE_NORMAL);
        sheet.getView().findViewById(R.id.queue_clear).performClick();
        MaterialDialog confirm = (MaterialDialog) MainScreen.lastDialog();
        confirm.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("cancelled, the queue stays", 2, MusicPlayer.getQueueSize());
        sheet.getView().findViewById(R.id.queue_clear).performClick();
        ((MaterialDialog) MainScreen.lastDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        screen.settle();
        assertEquals(0, MusicPlayer.getQueueSize());
        assertEquals("(0)", sheet.queueCounts.getText().toString());
        assertEquals(MusicService.REPEAT_ALL, MusicPlayer.getRepeatMode());
        assertEquals(MusicService.SHUFFLE_NONE, MusicPlayer.getShuffleMode());
        assertFalse(screen.activity.bottomSheetLayout.isSheetShowing());

        screen.activity.bottomSheetLayout.showWithSheetView(screen.activity.playingQueueContainer);
        assertTrue(screen.activity.bottomSheetLayout.isSheetShowing());
        sheet.getView().findViewById(R.id.close_layout).performClick();
        screen.settle();
        assertFalse(screen.activity.bottomSheetLayout.isSheetShowing());
    }
}
