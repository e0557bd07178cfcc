package com.music.playerclassic.activities;

import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.music.playerclassic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The permission guide: without storage and phone-state permissions it asks for them on the
 * user's tap, enters the main screen once they are granted and closes when they are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private static final String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    private final Application app = RuntimeEnvironment.getApplication();

    private GuideActivity askForPermissions() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertNull(shadowOf(guide).getNextStartedActivity());
        TextView hint = (TextView) guide.findViewById(R.id.permission_hint_text);
        assertTrue(hint.getText().toString().startsWith(app.getString(R.string.app_name)));
        guide.findViewById(R.id.permission_allow_entry).performClick();
        // the system's permission dialog comes up
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(guide).getNextStartedActivity().getAction());
        return guide;
    }

    @Test
    public void grantedPermissionsEnterTheMainScreen() {
        GuideActivity guide = askForPermissions();
        PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        shadowOf(app).grantPermissions(PERMISSIONS);
        guide.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // once granted, the guide passes straight on
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsCloseTheGuide() {
        GuideActivity guide = askForPermissions();
        PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        guide.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
    }
}
