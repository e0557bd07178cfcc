/*
 * Stores the chosen start page index under start_page_index in the shared preferences held by
 * AppPrefs, doing the edit inside doInBackground rather than on the caller's thread.
 */
package com.music.playerclassic.util;

import android.content.SharedPreferences;

import com.fw.basemodules.task.AsyncLoadTask;

public final class SaveStartPageTask extends AsyncLoadTask {
    final AppPrefs settings;
    final int pageIndex;

    public SaveStartPageTask(final AppPrefs settings, final int pageIndex) {
        this.settings = settings;
        this.pageIndex = pageIndex;
    }

    @Override protected final Object doInBackground(Object[] params) {
        final SharedPreferences.Editor edit = settings.preferences.edit();
        edit.putInt("start_page_index", pageIndex);
        edit.apply();
        return null;
    }
}
