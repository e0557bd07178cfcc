/*
 * Singleton front end for the download content provider: init must run with a Context before
 * getInstance, which throws otherwise. query turns a DownloadQuery into a selection and sort
 * order, runs it with the fixed projection and wraps the result in a DownloadCursor, so statuses
 * come back as category bits. Deletion sets a "deleted" column to 1 or 2 rather than removing
 * rows, and query only returns rows where it is 0. purgeDownloads cancels downloads and removes
 * their files synchronously, then hands the ids to a DownloadResetThread that re-queues them after
 * a delay.
 */
package com.easy.downloader.downloads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.easy.downloader.core.DownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
    /** Status categories, as DownloadCursor reports the status column. */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    private static DownloadManager instance;
    
    /**
     * Only the first call creates the instance; later calls keep the first Context. It also
     * creates DownloadHelper's shared instance if there is none yet.
     */
    public static void init(Context c) {
        if (instance == null) {
            instance = new DownloadManager(c);
            if (DownloadHelper.instance == null) {
                DownloadHelper.instance = new DownloadHelper(c);
            }
        }
    }
    public static DownloadManager getInstance(){
    	if (instance == null) { 
    		throw new RuntimeException("please first call init(c)"); 
			} 
    	return instance;
    }
    
    /**
     * Every read and write here targets this URI; DownloadCursor also receives it to build
     * local_uri.
     */
    Uri baseUri = DownloadContract.CONTENT_URI;
  
    private Context context;
   
    /**
     * Public so that DownloadCommandTask and DownloadResetThread can update rows through it
     * directly.
     */
    public ContentResolver resolver;
   
    /** Columns to request from DownloadProvider. */
    public static final String[] projection = new String[] {
            "_id",
            "_data AS local_filename",
            "mediaprovider_uri",
            "destination",
            "title",
            "description",
            "_data",
            "uri",
            "control",
            "status",
            "hint",
            "file_category",
            "mimetype AS media_type",
            "download_size",
            "download_time",
            "total_bytes AS total_size",
            "lastmod AS last_modified_timestamp",
            "current_bytes AS bytes_so_far",
            "etag AS etag",
            // Filler values.
            "'placeholder' AS local_uri",
            "'placeholder' AS reason",
                    
            "formatstatus",
            "image",
            "new",
            "isresource",
            "extra"
    };
	
	
	
	private DownloadManager(Context context) {
		this.context = context;
		this.resolver = this.context.getContentResolver();
	}
	
	/**
	 * For each id whose row is successful (raw status 200) and whose format status has bit 1 or 2
	 * set (waiting or converting, per DownloadRequest's format codes), the file's conversion is
	 * cancelled. All ids are then flagged 2 if deleted is true, else 1. Returns the number of rows
	 * updated.
	 */
	public final int setDeletedByIds(boolean deleted, long... ids)
	  {
	    for (int i = 0; i < ids.length; i++)
	    {
	      String path = null;
	      int status = -1;
	      int format_status = 0;
	     // This raw cursor is not wrapped, so status holds the raw value such as 200 rather than a
	     // category.
	     Cursor cursor = this.resolver.query(ContentUris.withAppendedId(this.baseUri, ids[i]), null, null, null, null);
	      
	      if (cursor != null)
	      {
	        if (cursor.moveToFirst())
	        {
	          status = cursor.getInt(cursor.getColumnIndex("status"));
	          format_status = cursor.getInt(cursor.getColumnIndex("formatstatus"));
	          path = cursor.getString(cursor.getColumnIndex("_data"));
	        }
	        cursor.close();
	      }
	      
	      if ((status == 200) && ((format_status & 0x3) != 0) &&
	        (!TextUtils.isEmpty(path)))
	      {
	        MediaConverter.cancel(path);
	        
	      }
	    }
	    ContentValues values = new ContentValues();
	    if (deleted) {
	      values.put("deleted", Integer.valueOf(2));
	    } else {
	      values.put("deleted", Integer.valueOf(1));
	    }
	    // The selection has one "_id = ?" per id, paired with the string arguments in the same
	    // order.
	    return this.resolver.update(this.baseUri, values, buildIdSelection(ids), buildIdArgs(ids));
	  }
	  
	  /**
	   * Flags only successful rows (raw status 200), with no id restriction, and returns the
	   * update count.
	   */
	  public final int setAllDeleted(boolean deleted)
	  {
	    ContentValues values = new ContentValues();
	    if (deleted) {
	      values.put("deleted", Integer.valueOf(2));
	    } else {
	      values.put("deleted", Integer.valueOf(1));
	    }
	    return this.resolver.update(this.baseUri, values, "status = ?", new String[] { "200" });
	  }
	  
	  /**
	   * Each set filter adds one clause, and all clauses are joined with AND. "deleted = '0'" is
	   * always added, and isresource is always constrained to 1 or 0, so resource and non-resource
	   * rows never come back together. Returns null if the provider returns no cursor.
	   */
	  public final Cursor query(DownloadQuery query)
	  {
	    DownloadCursor dc = null;
	    List<String> selection = new ArrayList<>();
	    String[] selectionArgs;
	    if (query.ids != null) {
	      selection.add(buildIdSelection(query.ids));
	      selectionArgs = buildIdArgs(query.ids);
	    } else {
	      selectionArgs = null;
	    }
	    // The category bits match DownloadCursor.statusCategory. For example, statusFlags 5 (1|4)
	    // selects raw statuses 190, 194, 195, 196 and 193.
	    if (query.statusFlags != null) {
	      List<String> parts = new ArrayList<>();
	      if ((query.statusFlags.intValue() & 1) != 0) {
	        parts.add(DownloadQuery.statusClause("=", 190));
	        parts.add(DownloadQuery.statusClause("=", 194));
	        parts.add(DownloadQuery.statusClause("=", 195));
	        parts.add(DownloadQuery.statusClause("=", 196));
	      }
	      if ((query.statusFlags.intValue() & 2) != 0) {
	        parts.add(DownloadQuery.statusClause("=", 192));
	      }
	      if ((query.statusFlags.intValue() & 4) != 0) {
	        parts.add(DownloadQuery.statusClause("=", 193));
	      }
	      if ((query.statusFlags.intValue() & 8) != 0) {
	        parts.add(DownloadQuery.statusClause("=", 200));
	      }
	      if ((query.statusFlags.intValue() & 0x10) != 0) {
	        // The failed bit covers the whole 400–599 range plus 198 and 199.
	        parts.add("(" + DownloadQuery.statusClause(">=", 400) + " AND " + DownloadQuery.statusClause("<", 600) + ")");
	        parts.add(DownloadQuery.statusClause("=", 198));
	        parts.add(DownloadQuery.statusClause("=", 199));
	      }
	      selection.add("(" + DownloadQuery.join(" OR ", parts) + ")");
	    }
	    if (query.formatStatusFlags != null) {
	      List<String> parts = new ArrayList<>();
	      if ((query.formatStatusFlags.intValue() & 1) != 0) {
	        parts.add(DownloadQuery.formatStatusClause("=", 1));
	      }
	      if ((query.formatStatusFlags.intValue() & 2) != 0) {
	        parts.add(DownloadQuery.formatStatusClause("=", 2));
	      }
	      if ((query.formatStatusFlags.intValue() & 8) != 0) {
	        parts.add(DownloadQuery.formatStatusClause("=", 8));
	      }
	      // Format bit 4 also matches 0, so rows that have no conversion state are grouped with
	      // done ones.
	      if ((query.formatStatusFlags.intValue() & 4) != 0) {
	        parts.add(DownloadQuery.formatStatusClause("=", 4));
	        parts.add(DownloadQuery.formatStatusClause("=", 0));
	      }
	      selection.add("(" + DownloadQuery.join(" OR ", parts) + ")");
	    }
	    if (query.mediaType != null) {
	      // sqlEscapeString quotes the value; any % or _ wildcards the caller includes still apply
	      // under LIKE.
	      selection.add("media_type LIKE " + DatabaseUtils.sqlEscapeString(query.mediaType));
	    }
	    if (query.visibleInDownloadsUi) {
	      selection.add("is_visible_in_downloads_ui != '0'");
	    }
	    selection.add("deleted = '0'");
	    if (query.excludeNew) {
	      selection.add("new = '0'");
	    }
	    if (query.onlyResource) {
	      selection.add("isresource = 1");
	    } else {
	      selection.add("isresource = 0");
	    }
	    String where = DownloadQuery.join(" AND ", selection);
	    // Direction 1 sorts ascending and anything else descending; DownloadQuery defaults to 2.
	    String orderDirection = query.direction == 1 ? "ASC" : "DESC";
	    // orderColumn is concatenated into the sort clause as is; DownloadQuery.orderBy only ever
	    // sets it to fixed provider column names.
	    Cursor cursor = this.resolver.query(this.baseUri, projection, where, selectionArgs, query.orderColumn + " " + orderDirection);
	    if (null != cursor) {
	      dc = new DownloadCursor(cursor, this.baseUri);
	    }
	    return dc;
	  }
	  
	  /**
	   * For example, ids {3, 7} give "(_id = ? OR _id = ? )", which buildIdArgs pairs with {"3",
	   * "7"}.
	   */
	  static String buildIdSelection(long[] ids)
	  {
	    StringBuilder selection = new StringBuilder();
		    selection.append("(");
		    for (int i = 0; i < ids.length; i++)
		    {
		      if (i > 0) {
		        selection.append("OR ");
		      }
		      selection.append("_id").append(" = ? ");
		    }
		    selection.append(")");
		    return selection.toString();
	  }
	  
	  static String[] buildIdArgs(long[] ids)
	  {
	    String[] args = new String[ids.length];
	    for (int i = 0; i < ids.length; i++) {
	      args[i] = Long.toString(ids[i]);
	    }
	    return args;
	  }
	  
	  /**
	   * Cancels the given downloads that are neither successful nor failed,
	   * deletes their files and resets them to pending afterwards.
	   */
	  public final void purgeDownloads(long... ids)
	  {
	    DownloadQuery query = new DownloadQuery();
	    query.ids = ids;
	    // This goes through query, so status here is a category bit and deleted or resource rows
	    // are excluded.
	    Cursor cursor = query(query);
	    try
	    {
	      int column = cursor.getColumnIndex("local_filename");
	      int column2 = cursor.getColumnIndex("status");
	      int column3 = cursor.getColumnIndex("_id");
	      cursor.moveToFirst();
	      while (!cursor.isAfterLast())
	      {
	        // The cursor reports status categories: 8 successful, 16 failed
	        int status = cursor.getInt(column2);
	        // Only pending, running or paused rows are set to 490. Successful and failed rows keep
	        // their status but still lose their files below.
	        if ((8 != status) && (16 != status))
	        {
	          long l = cursor.getLong(column3);
	          ContentValues values = new ContentValues();
	          values.put("status", Integer.valueOf(490));
	          this.resolver.update(ContentUris.withAppendedId(this.baseUri, l), values, null, null);
	        }
	        // local_filename is the _data column; both that file and its ".tmp" sibling are
	        // deleted.
	        String str = cursor.getString(column);
	        if (!TextUtils.isEmpty(str))
	        {
	          new File(str).delete();
	          new File(str + ".tmp").delete();
	        }
	        cursor.moveToNext();
	      }
	    }
	    finally
	    {
	      cursor.close();
	    }
	    // The reset runs on another thread about a second later, so this method returns before the
	    // rows are pending again. It resets every given id, including successful and failed ones.
	    new DownloadResetThread(this, ids).start();
	  }
}
