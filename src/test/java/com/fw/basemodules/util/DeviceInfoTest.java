package com.fw.basemodules.util;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device and install facts, from Robolectric's device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Application context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PrefsStore.getInstance(context).preferences.edit().clear().commit();
    }

    /** The update check compares the package's version code; the about box shows its name. */
    @Test
    @SuppressWarnings("deprecation")
    public void versionFromThePackage() {
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.versionCode = 42;
        info.versionName = "4.2";
        assertEquals(42, DeviceInfo.getVersionCode(context));
        assertEquals("4.2", DeviceInfo.getVersionName(context));
    }

    /** The uid made by init is the one every later request carries. */
    @Test
    public void uidIsMadeOnceAndKept() {
        DeviceInfo.init(context);
        String uid = DeviceInfo.getUid(context);
        assertNotNull(uid);
        assertEquals(uid, DeviceInfo.getUid(context));
        assertEquals(uid, PrefsStore.getInstance(context).preferences.getString("UID", null));
    }

    /** The strategies skip a slot when a higher-priority app is installed. */
    @Test
    public void installedPackages() {
        assertTrue(DeviceInfo.isInstalled(context, context.getPackageName()));
        assertFalse(DeviceInfo.isInstalled(context, "com.example.absent"));
    }

    /** The screen-off power strategy fires only on a locked keyguard. */
    @Test
    public void keyguardLock() {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(km).setKeyguardLocked(false);
        assertFalse(DeviceInfo.isKeyguardLocked(context));
        shadowOf(km).setKeyguardLocked(true);
        assertTrue(DeviceInfo.isKeyguardLocked(context));
    }

    /** The Basic-Info header names the active network's type, -1 offline. */
    @Test
    public void networkType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertEquals(cm.getActiveNetworkInfo().getType(), DeviceInfo.getNetworkType(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(-1, DeviceInfo.getNetworkType(context));
    }

    /** The update's install button hands the APK to the system installer. */
    @Test
    public void installApkOpensTheInstaller() {
        DeviceInfo.installApk(context, "/data/update.apk");
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(new File("/data/update.apk").getAbsolutePath(), intent.getData().getPath());
    }
}
