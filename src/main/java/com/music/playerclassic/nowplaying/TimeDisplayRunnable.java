/*
 * Drives the digit clock. Every 600 ms on the fragment's uiHandler it formats the playback
 * position and sends each digit character to its DigitView, hiding leading digit views and the
 * colon when the text is short. A character becomes its value by subtracting '0', so '7' gives 7.
 */
package com.music.playerclassic.nowplaying;

import android.view.View;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.TimeUtils;

final class TimeDisplayRunnable implements Runnable {
    final NowPlayingFragment owner;

    TimeDisplayRunnable(NowPlayingFragment owner){
        this.owner = owner;
    }
    @Override
    public final void run() {

        if(owner.getActivity()==null){
            return;
        }

        String s = TimeUtils.formatDuration(owner.getActivity(),MusicPlayer.getPosition()/1000);
        // Text shorter than five characters, such as "3:07", has digits at positions 0, 2 and 3
        // for digit2 to digit4. Five characters, such as "12:07", use positions 0, 1, 3 and 4 for
        // digit1 to digit4.
        if(s.length()<5){
            owner.digit0.setVisibility(View.GONE);
            owner.digit1.setVisibility(View.GONE);
            owner.timeColon.setVisibility(View.GONE);

            owner.setTimeDigit2(s.charAt(0) - '0');
            owner.setTimeDigit3(s.charAt(2) - '0');
            owner.setTimeDigit4(s.charAt(3) - '0');
        }else if(s.length()==5){
            owner.digit0.setVisibility(View.GONE);
            owner.timeColon.setVisibility(View.GONE);
            owner.digit1.setVisibility(View.VISIBLE);

            owner.setTimeDigit1(s.charAt(0) - '0');
            owner.setTimeDigit2(s.charAt(1) - '0');
            owner.setTimeDigit3(s.charAt(3) - '0');
            owner.setTimeDigit4(s.charAt(4) - '0');
        }else {
            owner.digit0.setVisibility(View.VISIBLE);
            owner.timeColon.setVisibility(View.VISIBLE);

            int val = s.charAt(0) - '0';

            if(val!=owner.digitCache[0]){
                NowPlayingFragment.animateDigitFromTo(owner.digit0,owner.digitCache[0],val );
                owner.digitCache[0] = val;
            }

            owner.setTimeDigit1(s.charAt(2) - '0');
            owner.setTimeDigit2(s.charAt(3) - '0');
            owner.setTimeDigit3(s.charAt(5) - '0');
            owner.setTimeDigit4(s.charAt(6) - '0');
        }
        // The chain stops only at the activity check above.
        owner.uiHandler.postDelayed(this, 600);
    }
}
