package com.music.playerclassic.activities;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.fw.backend.ConfigServer;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.MainPagerFragment;
import com.music.playerclassic.permission.PermissionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static final String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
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
    public void theLauncherOpensTheSplashWhichOpensTheLibrary() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(WelcomeActivity.class.getName(), launcher.activityInfo.name);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                launch.setClassName(app, launcher.activityInfo.name)).setup().get();
        // The splash moves on after its ad, or after 5 s at the latest, and closes itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof MainPagerFragment);
    }

    @Test
    public void theSplashMovesOnAsSoonAsItsAdArrives() throws Exception {
        new com.fw.basemodules.ad.fetcher.AdGroupFetcher(RuntimeEnvironment.getApplication())
                .enable(com.fw.basemodules.ad.config.AdConfigLoader.GROUPS_MODULE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the clock stands still: only placement 8's ad can move the splash on
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refusedPermissionsCloseTheLibrary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[]{0, -1});
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutPermissionsTheLibraryWaitsForTheGrant() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PermissionHelper.handleResult(request.requestCode, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof MainPagerFragment);
    }
}
