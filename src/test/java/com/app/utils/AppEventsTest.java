package com.app.utils;

import android.app.Application;

import com.fw.backend.ConfigServer;
import com.music.playerclassic.activities.GuideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import analytics.sdk.core.Event;
import analytics.sdk.core.EventUploader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's own analytics: page views, events and the user's path through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AppEventsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        AppEvents.lastReachTime = 0L;
        uploadEvents();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The queued events, as the tracker's upload takes them out. */
    private List<Event> uploadEvents() {
        List<Event> events = new ArrayList<>();
        EventUploader.upload(SelfAnalyticsTracker.getInstance(app).tracker.eventStore, events::addAll);
        return events;
    }

    @Test
    public void theGuideLogsTheLoginAndItsPathIsUploadedWhenItCloses() {
        // without the permissions the guide stays, records its behaviour and logs the login
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        List<Event> events = uploadEvents();
        assertEquals(2, events.size());
        assertEquals("reach", events.get(0).category);
        assertEquals("login", events.get(1).category);
        assertEquals(1, events.get(1).value);
        assertEquals(">active0[0]>startpage-empty", app.getSharedPreferences("track_user_behavior", 0)
                .getString("track_user_behavior_sequence", null));

        // closing it sends the path as one event and starts the next path afresh
        guide.pause().stop().destroy();
        events = uploadEvents();
        assertEquals(1, events.size());
        assertEquals("path", events.get(0).category);
        assertEquals(">active0[0]>startpage-empty", events.get(0).action);
        assertNull(events.get(0).label);
        assertEquals("", app.getSharedPreferences("track_user_behavior", 0).getString("track_user_behavior_sequence", null));

        // a second login within ten minutes logs no second reach
        Robolectric.buildActivity(GuideActivity.class).setup();
        events = uploadEvents();
        assertEquals(1, events.size());
        assertEquals("login", events.get(0).category);
    }
}
