package com.fw.basemodules.task;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background step off the main thread, callbacks on it with the result, and cancel. */
@RunWith(RobolectricTestRunner.class)
public class AsyncLoadTaskTest {

    /** Records each step with the thread it ran on. */
    static final class Recorder {
        final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
        volatile Thread backgroundThread;
        volatile Thread finishThread;
        volatile Object result;
    }

    /** Runs the main looper until the recorder saw a finish, or fails after five seconds. */
    private static void awaitFinish(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (recorder.finishThread == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("task did not finish", recorder.finishThread != null);
    }

    @Test
    public void executeRunsTheBackgroundStepOffTheMainThreadAndHandsItsResultToTheMainThread() throws Exception {
        final Recorder r = new Recorder();
        AsyncLoadTask<String, Void, String> task = new AsyncLoadTask<String, Void, String>() {
            @Override protected void onPreExecute() { r.steps.add("pre"); }
            @Override protected String doInBackground(String... params) {
                r.steps.add("background");
                r.backgroundThread = Thread.currentThread();
                return params[0] + params[1];
            }
            @Override protected void onPostExecute(String result) {
                r.steps.add("post");
                r.result = result;
                r.finishThread = Thread.currentThread();
            }
        };
        task.execute("a", "b");
        awaitFinish(r);

        Thread main = Looper.getMainLooper().getThread();
        assertEquals(java.util.Arrays.asList("pre", "background", "post"), r.steps);
        assertNotSame(main, r.backgroundThread);
        assertSame(main, r.finishThread);
        assertEquals("ab", r.result);
    }

    @Test
    public void startRunsTheOtherNamedSteps() throws Exception {
        final Recorder r = new Recorder();
        AsyncLoadTask task = new AsyncLoadTask() {
            @Override protected void onTaskStarted() { r.steps.add("started"); }
            @Override protected Object runInBackground(Object[] params) {
                r.steps.add("background");
                r.backgroundThread = Thread.currentThread();
                return params[0];
            }
            @Override protected void onTaskFinished(Object result) {
                r.steps.add("finished");
                r.result = result;
                r.finishThread = Thread.currentThread();
            }
        };
        task.start("x");
        awaitFinish(r);

        assertEquals(java.util.Arrays.asList("started", "background", "finished"), r.steps);
        assertNotSame(Looper.getMainLooper().getThread(), r.backgroundThread);
        assertSame(Looper.getMainLooper().getThread(), r.finishThread);
        assertEquals("x", r.result);
    }

    @Test
    public void cancelWhileRunningStopsOnPostExecuteAndCancelTaskStopsOnTaskFinished() throws Exception {
        final CountDownLatch running = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final Recorder cancelled = new Recorder();
        AsyncLoadTask<Void, Void, String> first = new AsyncLoadTask<Void, Void, String>() {
            @Override protected String doInBackground(Void... params) {
                running.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                return "done";
            }
            @Override protected void onPostExecute(String result) { cancelled.steps.add("post"); }
        };
        AsyncLoadTask second = new AsyncLoadTask() {
            @Override protected void onTaskFinished(Object result) { cancelled.steps.add("finished"); }
        };
        first.execute();
        assertTrue(running.await(5, TimeUnit.SECONDS));
        first.cancel();
        // Queued behind the first on the worker, so it is cancelled before it runs.
        second.start();
        second.cancelTask();
        release.countDown();

        // Tasks run in order, so once this one finishes the others have delivered their results.
        final Recorder last = new Recorder();
        new AsyncLoadTask<Void, Void, Void>() {
            @Override protected void onPostExecute(Void result) { last.finishThread = Thread.currentThread(); }
        }.execute();
        awaitFinish(last);

        assertFalse(cancelled.steps.contains("post"));
        assertFalse(cancelled.steps.contains("finished"));
    }
}
