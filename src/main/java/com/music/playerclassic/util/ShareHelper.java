package com.music.playerclassic.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.music.playerclassic.R;

import java.io.File;

/**
 * Opens the system's share chooser for a song file or for the app itself.
 */
public final class ShareHelper {

    /** Shares the audio file at the path. */
    public static void shareSong(Activity activity, String path) {
        if (path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_song)));
    }

    /**
     * Shares a text that recommends the app, with its store link; a given text replaces the
     * default one.
     */
    public static void shareApp(Activity activity, String text) {
        if (text == null) {
            text = activity.getString(R.string.share_app_text,
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }
}
