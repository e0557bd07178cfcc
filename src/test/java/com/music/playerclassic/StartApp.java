package com.music.playerclassic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fw.backend.ConfigServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): launches the manifest's launcher activity through the
 * MAIN/LAUNCHER intent, runs the main looper past the splash, prints the activity on screen, the
 * texts it shows and the requests the backend was sent, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static ConfigServer backend;

    /** The in-house backend's stand-in, on loopback, is up before the app starts. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
    }

    @Test
    public void start() throws Exception {
        // -Dmusic.dir=FOLDER: the stand-in media store lists that folder's audio files; without
        // it the store is there, empty.
        String musicDir = System.getProperty("music.dir");
        File folder = musicDir != null ? new File(musicDir) : java.nio.file.Files.createTempDirectory("music").toFile();
        System.out.println("Audio files indexed: " + MediaStoreHost.install(folder));
        // The user grants what the app asks for at its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main.setClassName(launcher.activityInfo.packageName,
                launcher.activityInfo.name)).setup().get();

        // Past the splash: follow each activity that the one on screen starts.
        for (int step = 0; step < 10; step++) {
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Activity on screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        System.out.println("Backend requests: " + backend.requests);
        backend.stop();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
