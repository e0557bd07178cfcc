package com.music.playerclassic.dialog;

import android.app.Activity;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.music.playerclassic.R;
import com.music.playerclassic.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeleteTrackDialogTest {

    private final List<String> calls = new ArrayList<>();

    private final DeleteTrackListener listener = new DeleteTrackListener() {
        @Override public void onCancel() { calls.add("cancel"); }
        @Override public void onConfirm() { calls.add("confirm"); }
    };

    @Test
    public void choosingWhatToDeleteIsSavedAndEachButtonReportsToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        AppPrefs.getInstance(activity).setDeleteFile(true);

        DeleteTrackDialog dialog = new DeleteTrackDialog(activity, listener);
        dialog.showFileOptions = true;
        dialog.show(activity);
        dialog.dialog.show();
        assertEquals(0, dialog.dialog.getSelectedIndex());

        // The choice is saved as soon as it is picked, and OK reports onConfirm: the listener's delete path.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dialog.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(AppPrefs.getInstance(activity).isDeleteFile());
        assertEquals("[confirm]", calls.toString());
        assertTrue(dialog.shown);

        dialog.show(activity);
        dialog.dialog.show();
        assertEquals(1, dialog.dialog.getSelectedIndex());
        dialog.dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("[confirm, cancel]", calls.toString());
    }
}
