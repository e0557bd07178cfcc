/*
 * Skips to the next track from the lock screen only while the activity's adLoaded flag is false,
 * then logs the skip and adds one to the stored played-song count.
 */
package com.music.playerclassic.activities;

import android.text.TextUtils;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.util.TimeUtils;

/* 
 * Skips to the next track from the lock screen, records the skip
 * and increases the count of played songs.
 */
final class SkipNextTask implements Runnable {

	final LockScreenAdActivity activity;

	SkipNextTask(LockScreenAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!activity.adLoaded) {
			MusicPlayer.next();
			String skipFromSong = MusicPlayer.getTrackName();
			// These values are read after next(), so they describe the track now playing. Position
			// and duration are divided by 1000, so 125000 becomes 125, and a null or empty title
			// is logged as EMPTY.
			String s = BehaviorTracker.joinWithDash(TimeUtils.formatDuration(activity, MusicPlayer.getPosition() / 1000L), TimeUtils.formatDuration(activity, MusicPlayer.getDuration()/1000L), MusicPlayer.getArtistName(),
					TextUtils.isEmpty(skipFromSong) ? "EMPTY" : skipFromSong);
			BehaviorTracker.recordBehavior(activity, "playerLocker", "skipNext(" + s + ")");
			AppPrefs p = AppPrefs.getInstance(activity);
			int count = p.getHistorySongPlaySum()+1;
			p.preferences.edit().putInt("historySongWasPlaySum",count).apply();
		}
	}
}
