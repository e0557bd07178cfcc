package com.fw.basemodules.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A background task in the manner of android.os.AsyncTask. The pre-callback runs on the calling
 * thread, the background step runs on a shared worker thread, and the result goes to the
 * post-callback on the main thread. Tasks run one after another, in the order they were started.
 *
 * Two names are accepted for each step, and both lead to the same run:
 * execute/doInBackground/onPreExecute/onPostExecute/cancel and
 * start/runInBackground/onTaskStarted/onTaskFinished/cancelTask. A subclass overrides whichever
 * names it uses.
 */
public abstract class AsyncLoadTask<Params, Progress, Result> {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AsyncLoadTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    /**
     * Calls onPreExecute on this thread, then doInBackground with these params on the worker,
     * then onPostExecute with its result on the main thread unless the task was cancelled by then.
     */
    @SafeVarargs
    public final void execute(final Params... params) {
        onPreExecute();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                // A task cancelled while it waited in the queue does no background work.
                if (cancelled) {
                    return;
                }
                final Result result = doInBackground(params);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
    }

    /** Same as execute. */
    @SafeVarargs
    public final void start(final Params... params) {
        execute(params);
    }

    /**
     * Stops the task's callbacks: onPostExecute (onTaskFinished) is not called after this, and a
     * task still waiting for the worker never runs. Background work already running is not
     * interrupted.
     */
    public final void cancel() {
        cancelled = true;
    }

    /** Same as cancel. */
    public final void cancelTask() {
        cancel();
    }

    /** Whether cancel was called. */
    public final boolean isCancelled() {
        return cancelled;
    }

    /** The background step. By default it runs runInBackground. */
    protected Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    /** The background step under its other name. By default there is no work and no result. */
    protected Result runInBackground(Params... params) {
        return null;
    }

    /** Called on the starting thread before the background step. By default it runs onTaskStarted. */
    protected void onPreExecute() {
        onTaskStarted();
    }

    /** Called on the starting thread before the background step. Does nothing by default. */
    protected void onTaskStarted() {
    }

    /** Called on the main thread with the background result. By default it runs onTaskFinished. */
    protected void onPostExecute(Result result) {
        onTaskFinished(result);
    }

    /** Called on the main thread with the background result. Does nothing by default. */
    protected void onTaskFinished(Result result) {
    }
}
