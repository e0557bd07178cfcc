package com.music.playerclassic.activities;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AniActivityTest {

    @Test
    public void hopsToItsTargetWhenTheUserComesBack() {
        Intent target = new Intent(Intent.ACTION_VIEW).setClassName("com.music.playerclassic", "x.Target");
        ActivityController<AniActivity> controller = Robolectric.buildActivity(AniActivity.class,
                new Intent().putExtra("target_intent", target)).setup();
        AniActivity activity = controller.get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        controller.pause().resume();

        assertEquals("x.Target", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
