package com.music.playerclassic.digit;

import android.animation.ObjectAnimator;
import android.os.Looper;

import com.music.playerclassic.digit.animation.DigitFrameEvaluator;
import com.music.playerclassic.digit.model.DigitFrames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.InvalidParameterException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The now-playing clock's digits: every value from -1 to 9 has a path of the same size, other
 * values are refused, and a digit view morphs from one value's path to another's.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitClockTest {

    @Test
    public void eachDigitHasItsOwnPathOfThirteenPoints() {
        for (int value = -1; value <= 9; value++) {
            assertEquals(13, DigitFrames.getFrames(value).length);
            for (int other = -1; other < value; other++) {
                assertFalse(value + " vs " + other,
                        Arrays.deepEquals(DigitFrames.getFrames(value), DigitFrames.getFrames(other)));
            }
        }
        try {
            DigitFrames.getFrames(10);
            fail("10 is not a digit");
        } catch (InvalidParameterException expected) {
        }
    }

    @Test
    public void aDigitViewMorphsFromOneValueToAnother() {
        float[][] half = new DigitFrameEvaluator().evaluate(0.5f, DigitFrames.getFrames(-1), DigitFrames.getFrames(8));
        // the first point of "no digit" is (0.3, 0.5), the eight's is (0.558, 0.530)
        assertEquals((0.3f + 0.55801105f) / 2, half[0][0], 1e-5);
        assertEquals((0.5f + 0.53038675f) / 2, half[0][1], 1e-5);

        DigitView view = new DigitView(RuntimeEnvironment.getApplication());
        ObjectAnimator animator = ObjectAnimator.ofObject(view, DigitView.FRAMES, new DigitFrameEvaluator(),
                DigitFrames.getFrames(3), DigitFrames.getFrames(7));
        animator.setDuration(400);
        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        float[][] seven = DigitFrames.getFrames(7);
        for (int i = 0; i < seven.length; i++) {
            assertArrayEquals(seven[i], view.getFrames()[i], 1e-5f);
        }
    }
}
