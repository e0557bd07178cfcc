/*
 * Wraps a provider cursor so that readers see the status column as a category bit (1, 2, 4, 8 or
 * 16), a numeric "reason" derived from the raw status, and a computed "local_uri". getInt goes
 * through getLong, so both integer getters apply the translation. The raw status is always read
 * with super.getInt so it is not translated twice. DownloadManager.query projects placeholder
 * values for reason and local_uri, which this wrapper replaces on read.
 */
package com.easy.downloader.downloads;

import android.content.ContentUris;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;

import java.io.File;

/**
 * Translates raw status values into status categories and computes the
 * "reason" and "local_uri" columns.
 */
final class DownloadCursor extends CursorWrapper
{
  /**
   * Base content URI used to build local_uri for rows that are not plain files.
   */
  private Uri baseUri = null;
  
  public DownloadCursor(Cursor cursor, Uri uri)
  {
    super(cursor);
    baseUri = uri;
  }
  
  @Override
  public final int getInt(int columnIndex)
  {
    // Delegating to getLong makes getInt on "status" or "reason" return translated values as well.
    return (int)getLong(columnIndex);
  }
  
  @Override
  public final long getLong(int columnIndex)
  {
    long result;
    if (getColumnName(columnIndex).equals("reason"))
    {
      // super.getInt is used because this class's own getInt would return the category instead of
      // the raw status.
      int status = super.getInt(getColumnIndex("status"));
      switch (statusCategory(status))
      {
      // For paused rows the reason is a code derived from the raw status; status 193 gives 5.
      case 4: 
        switch (status)
        {
        case 193: 
          result = 5L;
          break;
        case 194: 
          result = 1L;
          break;
        case 195: 
          result = 2L;
          break;
        case 196: 
          result = 3L;
          break;
        default: 
          result = 4L;
          break;
        }
        break;
      case 16: 
        // Statuses in the HTTP error ranges 400–486 and 500–599 pass through unchanged, so 404
        // reads as 404. Other failure statuses map to codes from 1000 upward, with 1000 as the
        // fallback.
        if (((400 <= status) && (status < 487)) || ((500 <= status) && (status < 600))) {
          result = status;
          break;
        }
        switch (status)
        {
        case 198: 
          result = 1006L;
          break;
        case 199: 
          result = 1007L;
          break;
        case 488: 
          result = 1009L;
          break;
        case 489: 
          result = 1008L;
          break;
        case 492: 
          result = 1001L;
          break;
        case 493: 
        case 494: 
          result = 1002L;
          break;
        case 495: 
          result = 1004L;
          break;
        case 497: 
          result = 1005L;
          break;
        case 498: 
          result = 1010L;
          break;
        default: 
          result = 1000L;
          break;
        }
        break;
      default: 
        // Pending, running and successful rows report reason 0.
        result = 0L;
        break;
      }
    }
    else if (getColumnName(columnIndex).equals("status"))
    {
      result = statusCategory(super.getInt(getColumnIndex("status")));
    }
    else
    {
      result = super.getLong(columnIndex);
    }
    return result;
  }
  
  @Override
  public final String getString(int columnIndex)
  {
    String str;
    if (getColumnName(columnIndex).equals("local_uri"))
    {
      // "destination" is not rewritten, so this getLong returns the raw column value.
      long destination = getLong(getColumnIndex("destination"));
      // Any destination except 0, 4 or 6 yields the base URI with the row id appended. Those three
      // yield a file URI built from local_filename, or null when that column is null.
      if ((destination != 4L) && (destination != 0L) && (destination != 6L))
      {
        long id = getLong(getColumnIndex("_id"));
        str = ContentUris.withAppendedId(this.baseUri, id).toString();
      }
      else
      {
        String fileName = getString(getColumnIndex("local_filename"));
        str = fileName == null ? null : Uri.fromFile(new File(fileName)).toString();
      }
    }
    else
    {
      str = super.getString(columnIndex);
    }
    return str;
  }
  
  /** Maps a raw status to 1 pending, 2 running, 4 paused, 8 successful or 16 failed. */
  private static int statusCategory(int status)
  {
    int category;
    switch (status)
    {
    case 190: 
    case 194: 
    case 195: 
    case 196: 
      category = 1;
      break;
    case 192: 
      category = 2;
      break;
    case 193: 
      category = 4;
      break;
    case 200: 
      category = 8;
      break;
    default: 
      // Any status not matched above counts as failed; the assert is checked only when assertions
      // are enabled.
      assert DownloadContract.isStatusError(status);
      category = 16;
      break;
    }
    return category;
  }
}
