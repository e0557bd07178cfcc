package com.fw.basemodules.util;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** When the charging screen may show, as ChargingHelper and the settings screen read it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** On until turned off, in the settings or by the screen's close button. */
    @Test
    public void onUntilTurnedOff() {
        assertTrue(ThemeUtils.isLockScreenEnabled(context));
        assertTrue(ThemeUtils.isChargingScreenEnabled(context));

        ThemeUtils.setLockScreenEnabled(context, false);
        assertFalse(ThemeUtils.isLockScreenEnabled(context));
        assertFalse(ThemeUtils.isChargingScreenEnabled(context));

        ThemeUtils.setLockScreenEnabled(context, true);
        assertTrue(ThemeUtils.isChargingScreenEnabled(context));
    }

    /** After the power ad, the screen waits out the interval; the user's setting stays on. */
    @Test
    public void nextShowTimeHoldsTheScreenBack() {
        ThemeUtils.setNextShowTime(context, 3600 * 1000L);
        assertFalse(ThemeUtils.isChargingScreenEnabled(context));
        assertTrue(ThemeUtils.isLockScreenEnabled(context));

        ThemeUtils.setNextShowTime(context, 0);
        assertTrue(ThemeUtils.isChargingScreenEnabled(context));
    }
}
