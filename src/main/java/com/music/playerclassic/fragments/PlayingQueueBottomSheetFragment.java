/*
 * Holds the playing-queue list shown in a bottom sheet. setupBottomSheet configures the sheet, and
 * onCreateView wires the clear and close buttons. loadQueue starts a PlayingQueueLoadTask; it runs
 * once the activity is created and can be called again later. updateQueueCounts shows the count in
 * parentheses, so 12 becomes "(12)".
 */
package com.music.playerclassic.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.music.playerclassic.R;
import com.music.playerclassic.adapter.PlayingQueueAdapter;

public class PlayingQueueBottomSheetFragment extends Fragment{

	RecyclerView recyclerView;
	public PlayingQueueAdapter adapter;
	TextView queueCounts;
	BottomSheetLayout bottomSheet;
	public final void setupBottomSheet(BottomSheetLayout layout){
		bottomSheet = layout;
	    // Peek height is set to 66 percent, full-screen display is off and the sheet ignores touch
	    // events.
	    bottomSheet.setPeekHeightPercent(66);
	    bottomSheet.setFullScreenShow(false);
	    bottomSheet.setIgnoreTouchEvent(true);
	}

	void updateQueueCounts(int count){
		queueCounts.setText("(" + count + ")");
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.player_queue_list, container, false);
		recyclerView = (RecyclerView) view.findViewById(R.id.queue_recyclerview);
		queueCounts = (TextView) view.findViewById(R.id.queue_counts);
		
		view.findViewById(R.id.queue_clear).setOnClickListener(new ClearQueueClickListener(this));
		view.findViewById(R.id.close_layout).setOnClickListener(new ClosePlayingQueueListener(this));
		
		return  view;
		

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadQueue();
	}

	
	public final void loadQueue(){
		// The layout manager is set only once, and repeat calls reuse it. recyclerView must exist,
		// so this works only after onCreateView.
		if(recyclerView.getLayoutManager() == null){
			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		}
		if(getActivity() != null)
		new PlayingQueueLoadTask(this).execute(new String[]{""});
	}

}
