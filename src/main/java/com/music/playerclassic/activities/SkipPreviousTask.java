/*
 * Skips to the previous track from the lock screen only while the activity's adLoaded flag is
 * false, and logs the skip as a playerLocker behavior entry.
 */
package com.music.playerclassic.activities;

import android.text.TextUtils;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.TimeUtils;

/* 
 * Skips to the previous track from the lock screen and records the skip.
 */
final class SkipPreviousTask implements Runnable {

	final LockScreenAdActivity activity;

	SkipPreviousTask(LockScreenAdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!activity.adLoaded) {
			String skipFromSong = MusicPlayer.getTrackName();
			// These values are captured before previous() runs, so the logged position, duration,
			// artist and title describe the track being left.
			String s = BehaviorTracker.joinWithDash(TimeUtils.formatDuration(activity, MusicPlayer.getPosition() / 1000L), TimeUtils.formatDuration(activity, MusicPlayer.getDuration()/1000L), MusicPlayer.getArtistName(),
					TextUtils.isEmpty(skipFromSong) ? "EMPTY" : skipFromSong);
			MusicPlayer.previous(this.activity);
			BehaviorTracker.recordBehavior(activity, "playerLocker", "skipPrevious(" + s + ")");
		}
	}
}
