/*
 * Background thread that waits about a second, then returns the given downloads to a fresh pending
 * state in one update. It clears progress and download size, sets the total size and time to -1,
 * and sets status 190 and control 0.
 */
package com.easy.downloader.downloads;

import android.content.ContentValues;

final class DownloadResetThread extends Thread
{
	  DownloadResetThread(DownloadManager manager, long[] ids)
	  {
	    this.owner = manager;
	    this.ids = ids;
	  }
	  
	  @Override
	  public final void run()
	  {
	    try
	    {
	      // An interrupt only ends the wait early; the reset below still runs.
	      Thread.sleep(1000L);
	    }
	    catch (InterruptedException e)
	    {
	      e.printStackTrace();
	    }
	    ContentValues v = new ContentValues();
	    v.put("current_bytes", Integer.valueOf(0));
	    v.put("total_bytes", Integer.valueOf(-1));
	    v.put("status", Integer.valueOf(190));
	    v.put("download_size", Integer.valueOf(0));
	    v.put("download_time", Integer.valueOf(-1));
	    v.put("control", Integer.valueOf(0));
	    // Uses the same "_id = ?" selection and arguments that DownloadManager builds for its own
	    // updates.
	    owner.resolver.update(owner.baseUri, v, DownloadManager.buildIdSelection(this.ids), DownloadManager.buildIdArgs(this.ids));
	  }
	  
	  final DownloadManager owner;
	  final long[] ids;
	}
