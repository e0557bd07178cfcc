package com.music.playerclassic.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.music.playerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The action menu of a library item shows the item's title and, in a fixed order, one row for
 * each action its caller set; a row's click runs that action.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionMenuTest {

    @Test
    public void showsTheSetActionsInOrderAndRunsTheClickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> ran = new ArrayList<>();
        final ActionMenu menu = new ActionMenu(activity, ActionMenu.TYPE_SONG, "Alpha", "Ann", null);
        menu.deleteListener = record(ran, "delete", menu);
        menu.addToQueueListener = record(ran, "queue", menu);
        menu.playNextListener = record(ran, "next", menu);
        menu.show();

        assertTrue(menu.isShowing());
        assertEquals("Alpha", ((TextView) menu.findViewById(R.id.action_menu_title)).getText().toString());
        assertEquals("Ann", ((TextView) menu.findViewById(R.id.action_menu_subtitle)).getText().toString());
        LinearLayout rows = (LinearLayout) menu.findViewById(R.id.action_menu_items);
        assertEquals(3, rows.getChildCount());
        assertEquals(activity.getString(R.string.action_play_next), ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.action_add_to_queue), ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals(activity.getString(R.string.action_delete), ((TextView) rows.getChildAt(2)).getText().toString());

        rows.getChildAt(1).performClick();
        assertEquals("[queue]", ran.toString());
        assertFalse(menu.isShowing());
    }

    private static View.OnClickListener record(final List<String> ran, final String name, final ActionMenu menu) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ran.add(name);
                menu.dismiss();
            }
        };
    }
}
