/*
 * Runs one download control command off the main thread. Most commands write the "control",
 * "status" or "new" column of provider rows through the DownloadManager's resolver, and the rest
 * call its delete or purge methods. The first parameter picks the command. Per-download commands
 * also read a row id from the second parameter, and the delete commands read a flag from the
 * third, so callers must pass that many values.
 */
package com.easy.downloader.downloads;

import android.content.ContentUris;
import android.content.ContentValues;

import com.fw.basemodules.task.AsyncLoadTask;

public final class DownloadCommandTask extends AsyncLoadTask
{
	  /**
	   * Supplies the resolver and base URI for direct updates, and the delete and purge methods
	   * that some commands call.
	   */
	  final DownloadManager manager;
	  
	  private DownloadCommandTask(DownloadManager m)
	  {
	    this.manager = m;
	  }

	  public DownloadCommandTask(DownloadManager m, byte unused)
	  {
	    this(m);
	  }

	@Override
	protected final Object runInBackground(Object[] params) {
		// The parameters must be an Integer array, or this cast throws ClassCastException.
		Integer[] commands = (Integer[])params;
	    if (0 < commands.length)
	    {
	      int command = commands[0];
	      ContentValues localContentValues = new ContentValues();
	      
	      switch (command)
	      {
	      // Resumes every paused download: control 0 is written only to rows whose raw status is
	      // 193, the value DownloadCursor reports as paused.
	      case 3: 
	        localContentValues.put("control", Integer.valueOf(0));
	        this.manager.resolver.update(this.manager.baseUri, localContentValues, "status= 193", null);
	        return null;
	      // Pauses every pending (190) or running (192) row by setting control to 1.
	      case 1: 
	        localContentValues.put("control", Integer.valueOf(1));
	        this.manager.resolver.update(this.manager.baseUri, localContentValues, "status = 190 OR status = 192", null);
	        break; 
	      // Same as command 3, but limited to the single row id in commands[1].
	      case 2:
	        int resumeId = commands[1];
	        localContentValues.put("control", Integer.valueOf(0));
	        this.manager.resolver.update(ContentUris.withAppendedId(this.manager.baseUri, resumeId), localContentValues, "status= 193", null);
	        return null;
	      // A nonzero commands[2] flags all successful rows as deleted (value 2); zero writes
	      // value 1 instead.
	      case 5: 
	        if (0 != commands[2])
	        {
	          this.manager.setAllDeleted(true);
	          return null;
	        }
	        this.manager.setAllDeleted(false);
	        return null;
	      case 8: 
	        int readId = commands[1];
	        // Sets "new" to 1 on one row. Queries built with excludeNew only match rows where it
	        // is 0.
	        localContentValues.put("new", Integer.valueOf(1));
	        this.manager.resolver.update(ContentUris.withAppendedId(this.manager.baseUri, readId), localContentValues, null, null);
	        return null;
	        
	      // Pauses one row, and only if it is pending or running.
	      case 0: 
	        int pauseId = commands[1];
	        localContentValues.put("control", Integer.valueOf(1));
	        this.manager.resolver.update(ContentUris.withAppendedId(this.manager.baseUri, pauseId), localContentValues, "status = 190 OR status = 192", null);
	        break; 
	      case 4: 
            int deleteId = commands[1];
	        if (0 != commands[2].intValue())
	        {
	          this.manager.setDeletedByIds(true, new long[] { deleteId });
	          return null;
	        }
	        this.manager.setDeletedByIds(false, new long[] { deleteId });
	        return null;
	      // Cancels the download and deletes its files; a DownloadResetThread then makes the row
	      // pending again.
	      case 6: 
	        int restartId = commands[1];
	        this.manager.purgeDownloads(new long[] { restartId });
	        return null;
	      // Retries regardless of the row's current state, because no selection is given. It
	      // forces status 190 and control 0.
	      case 7: 
	        int retryId = commands[1];
	        localContentValues.put("control", Integer.valueOf(0));
	        localContentValues.put("status", Integer.valueOf(190));
	        this.manager.resolver.update(ContentUris.withAppendedId(this.manager.baseUri, retryId), localContentValues, null, null);
	      }
	    }
	    return null;
	}
}
