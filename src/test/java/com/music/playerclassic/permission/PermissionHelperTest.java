package com.music.playerclassic.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String PHONE = "android.permission.READ_PHONE_STATE";

    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        PermissionHelper.init(RuntimeEnvironment.getApplication());
    }

    private PermissionCallback record(final String name) {
        return new PermissionCallback() {
            @Override public void onGranted() { outcomes.add(name + " granted"); }
            @Override public void onDenied() { outcomes.add(name + " denied"); }
        };
    }

    @Test
    public void isGrantedFollowsThePackageManager() {
        assertFalse(PermissionHelper.isGranted(STORAGE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        assertTrue(PermissionHelper.isGranted(STORAGE));
    }

    @Test
    public void eachRequestHearsItsOwnResult() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String[] both = {STORAGE, PHONE};
        PermissionHelper.requestPermissions(activity, both, record("first"));
        PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        PermissionHelper.requestPermissions(activity, both, record("second"));
        PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(both, first.requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;
        // One refusal among the results denies the request; a cancelled request (no results) too.
        PermissionHelper.handleResult(second.requestCode, new int[]{granted, denied});
        PermissionHelper.handleResult(first.requestCode, new int[]{granted, granted});
        // A result is delivered once: a repeated or unknown code reaches no callback.
        PermissionHelper.handleResult(first.requestCode, new int[]{granted, granted});
        PermissionHelper.requestPermissions(activity, both, record("third"));
        PermissionHelper.handleResult(shadowOf(activity).getLastRequestedPermission().requestCode, new int[0]);

        assertEquals(java.util.Arrays.asList("second denied", "first granted", "third denied"), outcomes);
    }
}
