/*
 * Detects SD card paths off the main thread. In the sdcard preferences, it stores the first
 * non-empty path under sd_card_path, or an empty string when none is found.
 */
package com.music.playerclassic.activities;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.utils.SdCardDetector;
import com.fw.basemodules.task.AsyncLoadTask;

import java.util.Iterator;
import java.util.Set;

final class SdCardDetectTask extends AsyncLoadTask {
    final MainActivity activity;

    private SdCardDetectTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    SdCardDetectTask(MainActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return detectSdCardPaths();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Set set = (Set) obj;
        SharedPreferences.Editor edit = activity.getSharedPreferences("sdcard", 0).edit();
        // The key is reset first, so a path saved by an earlier run is overwritten when no card is
        // found now.
        edit.putString("sd_card_path", "");
        if (set != null && set.size() > 0) {
            Iterator it = set.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // The set's iteration order decides which path is saved; for example, a set
                // holding an empty entry and one real path skips the empty entry and saves the
                // path.
                if (!TextUtils.isEmpty(str)) {
                    edit.putString("sd_card_path", str);
                    break;
                }
            }
        }
        // commit writes synchronously, on the main thread where onPostExecute runs.
        edit.commit();
    }

    private Set<String> detectSdCardPaths() {
        Set<String> sdCardPaths = null;
        try {
            sdCardPaths = SdCardDetector.getSdCardPaths(this.activity);
        } catch (Exception e) {
        }
        return sdCardPaths;
    }
}
