/*
 * Runnable that records a page title and URL in the history database. It creates the database
 * instance on first use and stores it on the fragment. IllegalStateException, NullPointerException
 * and SQLiteException are logged and swallowed, so a failed write never reaches the thread running
 * the task.
 */
package com.music.playerclassic.browser;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.music.playerclassic.browser.database.HistoryDatabase;
import com.music.playerclassic.browser.settings.BrowserPreferences;

final class HistoryUpdateTask implements Runnable {
    final BrowserFragment fragment;
    final String title;
    final String url;

    HistoryUpdateTask(BrowserFragment fragment, String title, String url) {
        this.fragment = fragment;
        this.title = title;
        this.url = url;
    }

    public void run() {
        if (this.fragment.historySyncEnabled) {
            BrowserPreferences preferences = this.fragment.browserPreferences;
            boolean syncHistory = BrowserPreferences.sharedPreferences.getBoolean("syncHistory", true);
        }

        try {
            // Because the instance is cached in the fragment's field, later runs reuse it instead
            // of calling getInstance again.
            if (this.fragment.historyDatabase == null) {
                this.fragment.historyDatabase = HistoryDatabase.getInstance(this.fragment.context);
            }

            this.fragment.historyDatabase.addHistoryItem(this.title, this.url);
        } catch (IllegalStateException e) {
            Log.e("Lightning", "IllegalStateException in updateHistory");
        } catch (NullPointerException e) {
            Log.e("Lightning", "NullPointerException in updateHistory");
        } catch (SQLiteException e) {
            Log.e("Lightning", "SQLiteException in updateHistory");
        }

    }
}
