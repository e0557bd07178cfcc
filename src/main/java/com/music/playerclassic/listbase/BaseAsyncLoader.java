package com.music.playerclassic.listbase;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

/**
 * A loader of one page of items: loads in the background when started without a result, keeps
 * the last result and hands it again on a restart, and drops it on reset.
 */
public abstract class BaseAsyncLoader<T> extends AsyncTaskLoader<List<T>> {
    private List<T> data;

    public BaseAsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(List<T> result) {
        if (isReset()) {
            return;
        }
        data = result;
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        data = null;
    }
}
