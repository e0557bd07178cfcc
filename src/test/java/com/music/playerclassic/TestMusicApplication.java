package com.music.playerclassic;

import com.music.playerclassic.tracking.ActiveUserThread;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as the tests start it (robolectric.properties): MusicApplication's own start, and each
 * test begins once the start's active-user check is done. The check then met the backend that was
 * up before the app started, if any, and never a backend that the test itself starts.
 */
public class TestMusicApplication extends MusicApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof ActiveUserThread) {
                try {
                    thread.join(10000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    @Override
    public void afterTest(Method method) {
    }
}
