/*
 * Opens the now-playing screen, then plays every song in the fragment's songList from index 0 with
 * the final flag set to true. It then scrolls the list to the player's queue position and logs a
 * shufflePlay event.
 */
package com.music.playerclassic.fragments;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.util.Navigator;
import com.music.playerclassic.util.SortOrder;
import com.app.utils.BehaviorTracker;

final class SongListShuffleRunnable implements Runnable{
	
    final SongListShuffleClickListener listener;
    
    SongListShuffleRunnable(final SongListShuffleClickListener listener){
    	this.listener = listener;
    }

	@Override
	public final void run() {
		Navigator.openNowPlaying(listener.fragment.getActivity(), null);
		// With a null songList only the now-playing screen opens. Ids are copied in list order, so
		// songs with ids 7, 3 and 9 give {7, 3, 9}.
		if(listener.fragment.songList != null ){
			long[] list = new long[listener.fragment.songList.size()];
        	for(int i = 0;i <  listener.fragment.songList.size();i++){
        		list[i] = listener.fragment.songList.get(i).id ;
        	}
        	
        	MusicPlayer.playAll(listener.fragment.getActivity(), list, 0,
					-1L, SortOrder.NA, true);
        	listener.fragment.recyclerView.scrollToPosition(MusicPlayer.getQueuePosition());
        	if (listener.fragment.isAdded()) {
    			BehaviorTracker.recordBehavior(listener.fragment.getActivity(),  "allsongs", "shufflePlay");
    		}
		}

	}

}
