package com.music.playerclassic.util;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    /** The player's position and length, given in seconds: hours only when there are some. */
    @Test
    public void aDurationShowsMinutesAndSecondsAndHoursOnlyFromAnHour() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0:00", TimeUtils.formatDuration(context, 0));
        assertEquals("3:05", TimeUtils.formatDuration(context, 185));
        assertEquals("59:59", TimeUtils.formatDuration(context, 3599));
        assertEquals("1:00:00", TimeUtils.formatDuration(context, 3600));
        assertEquals("2:03:04", TimeUtils.formatDuration(context, 2 * 3600 + 3 * 60 + 4));
    }
}
