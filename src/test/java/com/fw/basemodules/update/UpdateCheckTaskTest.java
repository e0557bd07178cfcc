package com.fw.basemodules.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fw.basemodules.IdRes;
import com.fw.basemodules.task.AsyncLoadTask;
import com.fw.basemodules.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check as MainActivity starts it: at most one dialog a day, unless the intent asks. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTaskTest {
    private Activity activity;
    private PrefsStore prefs;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PrefsStore.getInstance(activity);
        prefs.preferences.edit().clear().commit();
        File apk = new File(activity.getFilesDir(), "999__app.apk");
        new FileOutputStream(apk).close();
        prefs.setApkPath(apk.getAbsolutePath());
    }

    /** The store outlives the test: its upgrade would reach the next tests' screens. */
    @After
    public void tearDown() {
        prefs.preferences.edit().clear().commit();
    }

    /** Stores the config as the sync service keeps it, with the upgrade's status. */
    private void storeUpgrade(int status) {
        prefs.preferences.edit().putString("CONFIG_DETAILS", "{\"upgrade\":{\"status\":" + status
                + ",\"latestInterVersion\":999,\"latestVersion\":\"2.0\",\"fileSize\":\"5 MB\","
                + "\"time\":\"2026-01-01\",\"downloadUrl\":\"http://127.0.0.1/app.apk\",\"log\":[\"Faster\"]}}").commit();
    }

    /** Runs the check as MainActivity.startLoader does and waits for its result on the main thread. */
    private void check(Intent intent) throws Exception {
        SelfUpdater updater = new SelfUpdater(activity, intent);
        updater.updateTask = new UpdateCheckTask(updater);
        updater.updateTask.execute();
        // Tasks run one after another, so this one finishes after the check.
        final boolean[] done = {false};
        new AsyncLoadTask<Object, Void, Object>() {
            @Override protected void onPostExecute(Object o) { done[0] = true; }
        }.execute();
        long end = System.currentTimeMillis() + 5000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done[0]);
    }

    @Test
    public void theDialogShowsOnceADayOrWhenTheIntentAsks() throws Exception {
        storeUpgrade(0);

        check(new Intent());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(IdRes.update_version_name)).getText().toString().endsWith(" 2.0"));
        assertEquals("1: Faster\n", ((TextView) dialog.findViewById(IdRes.update_what_new)).getText().toString());
        long shownAt = prefs.getLong("UPDATES_DIALOG_SHOW_LASTTIME");
        assertTrue(shownAt > 0);

        // The same day: no second dialog.
        check(new Intent());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Asked by the notification's intent extra: shown again.
        check(new Intent().putExtra("SHOW_UPDATE_DIALOG", true));
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // A day after the last showing: shown again.
        prefs.putLong("UPDATES_DIALOG_SHOW_LASTTIME", System.currentTimeMillis() - 86400000L);
        check(null);
        assertEquals(3, ShadowDialog.getShownDialogs().size());

        // The install button opens the installer on the downloaded package.
        ShadowDialog.getLatestDialog().findViewById(IdRes.update_update_btn).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(prefs.getApkPath(), install.getData().getPath());
    }

    @Test
    public void statusOneInstallsTheDownloadedPackageWithoutADialog() throws Exception {
        storeUpgrade(1);

        check(new Intent());

        assertEquals(0, ShadowDialog.getShownDialogs().size());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(prefs.getApkPath(), install.getData().getPath());
    }
}
