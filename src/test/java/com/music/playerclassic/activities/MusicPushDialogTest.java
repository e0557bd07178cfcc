package com.music.playerclassic.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.config.AdConfigLoader;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPushDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer backend;
    private HttpServer images;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        // the song's thumbnail, served on loopback
        images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/thumb.png", exchange -> {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        images.start();
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
    }

    @After
    public void tearDown() {
        images.stop(0);
        backend.stop();
    }

    private static String text(MusicPushDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void thePushedSongShowsWithItsAdAndOpensInTheBrowser() throws Exception {
        // the dialog reads the ad group of module 7 from the cache; off the main thread it is fetched
        Thread fetch = new Thread(() -> AdConfigLoader.fetchPlacement(app, "7", 108));
        fetch.start();
        fetch.join();

        Intent intent = new Intent(app, MusicPushDialog.class).putExtra("title", "New this week")
                .putExtra("name", "Song A").putExtra("views", 1500L)
                .putExtra("thumb", "http://127.0.0.1:" + images.getAddress().getPort() + "/thumb.png").putExtra("url", "http://127.0.0.1:1/watch");
        MusicPushDialog dialog = Robolectric.buildActivity(MusicPushDialog.class, intent).setup().get();
        assertEquals("New this week", text(dialog, R.id.main_title));
        assertEquals("Song A", text(dialog, R.id.music_name));
        assertEquals("1500 views", text(dialog, R.id.music_views));

        // the thumbnail loads; the ad of placement 108 shows under the song, its action on the open row
        ImageView thumb = (ImageView) dialog.findViewById(R.id.music_thumb);
        for (int i = 0; i < 250 && (dialog.adView.getVisibility() != View.VISIBLE || thumb.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumb.getDrawable());
        assertEquals(View.VISIBLE, dialog.adView.getVisibility());
        assertEquals(View.VISIBLE, dialog.divider.getVisibility());
        assertEquals("music_push_native action", text(dialog, R.id.ad_open_link));

        dialog.findViewById(R.id.music_content).performClick();
        Intent browser = shadowOf(dialog).getNextStartedActivity();
        assertEquals(BrowserFragmentActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:1/watch", browser.getDataString());
    }
}
