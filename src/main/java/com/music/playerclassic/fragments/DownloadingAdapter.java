/*
 * Builds each downloading row straight from the download cursor in getView, as newView and
 * bindView are left empty. For a position it moves the cursor, reads the columns and extra JSON,
 * reuses or inflates a row with its holder, then fills name, type icon, progress and size. The
 * status picks the state text, its color and the action button's listener (start, pause, resume,
 * retry or stop), each holding the row's download id. The fragment's pausedIds, shared with those
 * listeners, can override the shown status.
 */
package com.music.playerclassic.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easy.downloader.model.VideoDownloadInfo;
import com.easy.downloader.util.FileSizeFormatter;
import com.music.playerclassic.R;
import com.music.playerclassic.listbase.BaseCursorAdapter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class DownloadingAdapter extends BaseCursorAdapter {
	final DownloadingListFragment fragment;
	private LayoutInflater inflater;

	public DownloadingAdapter(DownloadingListFragment fragment, Activity context, Cursor cursor) {
		super(context, cursor);
		this.fragment = fragment;
		// The inflater is made once here and reused for every new row.
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		return count == 0 ? 0 : count;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
	}

	@SuppressLint("InlinedApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// fragment.getResources() below needs an attached fragment, so a detached one gets the
		// recycled view, or an empty View, unbound.
		if (!fragment.isAdded()) {
			return convertView == null ? new View(context) : convertView;
		}
		getItemViewType(position);
		View view = null;
		DownloadItemViewHolder viewHolder = null;

		Cursor cursor = getCursor();
        cursor.moveToPosition(position);
        
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks any of these
        // columns.
        long downloadId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        String songTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String localFileName = cursor.getString(cursor.getColumnIndexOrThrow("local_filename"));

        long totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow("total_size"));
        long currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow("bytes_so_far"));
        
        int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        int formatStatus = cursor.getInt(cursor.getColumnIndexOrThrow("formatstatus"));
        int downSpeedSoFar = cursor.getInt(cursor.getColumnIndexOrThrow("download_size"));
        int downTimeSoFar = cursor.getInt(cursor.getColumnIndexOrThrow("download_time"));
        
        cursor.getString(cursor.getColumnIndexOrThrow("image"));
		String extra = cursor.getString(cursor.getColumnIndexOrThrow("extra"));
		// The extra column holds JSON; the parsed info goes to the cancel listener, while the raw
		// string goes to the retry listener.
		VideoDownloadInfo videoDownloadInfo = VideoDownloadInfo.fromJson(extra);
        
        //update ui
        if (convertView == null) {
        	// A fresh row gets its holder filled once and stored as the view's tag; a recycled row
        	// reads it back.
        	view = inflater.inflate(R.layout.downloading_item, null);
        	viewHolder = new DownloadItemViewHolder();
        	viewHolder.actionButton = (RelativeLayout)view.findViewById(R.id.dl_item_btn);
        	viewHolder.actionIcon = (ImageView)view.findViewById(R.id.dl_item_btn_icon);
        	viewHolder.optionButton = (RelativeLayout)view.findViewById(R.id.dl_item_option);
        	viewHolder.optionIcon = (ImageView)view.findViewById(R.id.dl_item_option_icon);
        	viewHolder.typeIcon = (ImageView)view.findViewById(R.id.dl_item_type_icon);
        	viewHolder.contentLayout = (LinearLayout)view.findViewById(R.id.dl_layout);
        	viewHolder.contentLayout.setVisibility(View.VISIBLE);
        	
            viewHolder.nameView = (TextView)view.findViewById(R.id.dl_name);
            viewHolder.stateView = (TextView)view.findViewById(R.id.dling_state);
            viewHolder.sizeView = (TextView)view.findViewById(R.id.dling_size);
            viewHolder.progressBar = (SmoothProgressBar)view.findViewById(R.id.dling_pro);
            
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (DownloadItemViewHolder)view.getTag();
        }
        
        // A recycled view whose tag holds no filled holder is returned unbound rather than failing
        // on a null view.
        if (viewHolder == null || viewHolder.nameView == null) {
        	return view;
        }
        
		// Only names ending in .mp4 get the video icon; empty or null names and any other
		// extension get the song icon.
		if (TextUtils.isEmpty(localFileName) == false && localFileName.endsWith(".mp4")) {
			viewHolder.typeIcon.setImageResource(R.drawable.ic_video_default);
		} else {
			viewHolder.typeIcon.setImageResource(R.drawable.ic_song_default);
		}
        
        //file name
        viewHolder.nameView.setText(songTitle);
        // progress size
        int progress = 0;
        // Kept when total_size is zero or negative, which also keeps the division below from
        // running with a zero divisor.
        String sizeStr = "0KB/0KB";
        if (totalBytes > 0) {
            // Multiplying by 100 before dividing keeps the integer percent: 512000 of 2048000
            // bytes gives 51200000 / 2048000 = 25.
            progress = (int) (100L * currentBytes / totalBytes);
            sizeStr = FileSizeFormatter.formatFileSize(currentBytes) 
            		+ "/" 
            		+ FileSizeFormatter.formatFileSize(totalBytes);
        }
        viewHolder.progressBar.setProgress(progress);
        viewHolder.sizeView.setText(sizeStr);
        viewHolder.optionIcon.setImageResource(R.drawable.ic_delete_cancle);
		// The option button always cancels, whatever the status.
		viewHolder.optionButton.setOnClickListener(new CancelDownloadListener(this, downloadId, videoDownloadInfo));
		// Made visible on every bind because the downloaded branch hides it, and a recycled row
		// would keep that state.
		viewHolder.actionButton.setVisibility(View.VISIBLE);
		
        //state
        // downloads paused from this list are shown as paused while still pending or running
    	if (fragment.pausedIds.contains(downloadId) && (status == 1 || status == 2)) {
    		// Example: an id the user paused whose status is still 2 is drawn with the paused text
    		// and a resume button.
    		status = 4;
    	}
        // Each branch sets a new click listener, replacing the one left by whichever row used this
        // view before.
        switch (status) {
        	// pending
        	case 1:
        		viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.black_333333));
        		viewHolder.stateView.setText(R.string.wait);
        		viewHolder.actionIcon.setImageResource(R.drawable.pause_icon);
        		viewHolder.actionButton.setOnClickListener(new PauseDownloadListener(this, downloadId));
        		break;
        	// paused
        	case 4:
        		viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.gray_999999));
        		viewHolder.stateView.setText(R.string.pause);
                viewHolder.actionIcon.setImageResource(R.drawable.dl_icon);
            	viewHolder.actionButton.setOnClickListener(new ResumeDownloadListener(this, downloadId));
                break;
        	// failed
        	case 16:
        		viewHolder.stateView.setText(R.string.fail);
				viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.colorAccent));
				viewHolder.actionIcon.setImageResource(R.drawable.restart_icon);
				viewHolder.actionButton.setOnClickListener(new RetryDownloadListener(this, downloadId, extra, totalBytes, currentBytes, localFileName));
        		break;
        	// running
        	case 2:
				//speed
				String speedStr = "0KB/s";
				if (downSpeedSoFar > 0 && downTimeSoFar > 0) {
	        		// download_time is divided by 1000 to get seconds: 3000000 bytes over 2000
	        		// gives 1500000 B/s.
	        		int perSecondRate = (int) (downSpeedSoFar / (downTimeSoFar / 1000.0f));
	        		if (perSecondRate < 1024) {
	        			speedStr = perSecondRate + "B/s";
	        		} else if (perSecondRate / 1024 < 1024){
	        			speedStr = String.format("%d", (perSecondRate / 1024)) + "KB/s";
	        		} else {
	        			// The KB value is truncated before converting, so 1464 / 1024.0 prints
	        			// 1.4MB/s.
	        			speedStr = String.format("%.1f", ((perSecondRate / 1024) / 1024.0f)) + "MB/s";
	        		}
				}
				viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.colorAccent));
				viewHolder.stateView.setText(speedStr);
				viewHolder.actionIcon.setImageResource(R.drawable.pause_icon);
				// A running row pauses through StopDownloadListener, which also records a stop
				// event.
				viewHolder.actionButton.setOnClickListener(new StopDownloadListener(this, downloadId));
				break;
        	// downloaded, the state shows the format conversion
        	case 8:
        		viewHolder.actionButton.setVisibility(View.INVISIBLE);
        		viewHolder.optionButton.setVisibility(View.VISIBLE);
				// Here the size text shows the percent instead of byte counts, e.g. 100% once
				// bytes_so_far reaches total_size.
				viewHolder.sizeView.setText(progress + "%");
        		// formatStatus picks the conversion text: waiting, converting, success or fail for
        		// 1, 2, 4 and 8.
        		switch (formatStatus) {
        		case 1:
        			viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.gray_999999));
        			viewHolder.stateView.setText(R.string.wait_converting);
        			break;
        		case 2:
        			viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.gray_999999));
        			viewHolder.stateView.setText(R.string.format_converting);
        			break;
        		case 4:
        			viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.gray_999999));
        			viewHolder.stateView.setText(R.string.success);
        			break;
        		case 8:
        			viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.gray_999999));
        			viewHolder.stateView.setText(R.string.fail);
        			break;
        		}
        		break;
        	// pending
        	default:
        		viewHolder.stateView.setTextColor(fragment.getResources().getColor(R.color.gray_999999));
        		viewHolder.stateView.setText(R.string.wait);
                viewHolder.actionIcon.setImageResource(R.drawable.dl_icon);
        		// Statuses other than 1, 2, 4, 8 and 16 are shown as waiting with a start button.
        		viewHolder.actionButton.setOnClickListener(new StartDownloadListener(this, downloadId));
		}
        return view;
	}
}
