/*
 * Holds the filters and sort order that DownloadManager.query reads field by field to build its
 * SQL. Package-private fields are set from within the package, and public ones by callers. By
 * default a query has no id, status or format filter, matches only non-resource rows, and sorts by
 * lastmod descending.
 */
package com.easy.downloader.downloads;

import java.util.Iterator;

/**
 * This class can be used to filter and order queries for downloads.
 */
public final class DownloadQuery
{
	long[] ids = null;
	
	public Integer statusFlags = null;
	
	Integer formatStatusFlags = null;
	
	public String mediaType = null;
	
	boolean excludeNew = false;
	
	boolean onlyResource = false;
	
	/**
	 * Holds the provider column name, not the projection alias.
	 */
	String orderColumn = "lastmod";
	
	/**
	 * 1 means ascending and 2 descending.
	 */
	int direction = 2;
	  
	boolean visibleInDownloadsUi = false;
  
  public final DownloadQuery setFormatStatusFlags(int flags)
  {
    this.formatStatusFlags = flags;
    return this;
  }
  
  /**
   * Maps the public column names to provider columns, for example "total_size" to "total_bytes".
   * An invalid direction or an unknown name throws IllegalArgumentException before any field
   * changes.
   */
  public final DownloadQuery orderBy(String column, int direction)
  {
    if ((direction != 1) 
      && (direction != 2)) {
      throw new IllegalArgumentException("Invalid direction: " + direction);
    }
    if (column.equals("last_modified_timestamp")) {
      this.orderColumn = "lastmod";
    } else if (column.equals("total_size")) {
      this.orderColumn = "total_bytes";
    } else if (column.equals("_id")) {
      this.orderColumn = "_id";
    } else if (column.equals("title")) {
      this.orderColumn = "title";
    } else if (column.equals("status")) {
      this.orderColumn = "status";
    } else if (column.equals("new")) {
      this.orderColumn = "new";
    } else {
      throw new IllegalArgumentException("Cannot order by " + column);
    }
    this.direction = direction;
    return this;
  }
  
  
  /**
   * For example, ["a", "b", "c"] with " OR " gives "a OR b OR c"; an empty iterable gives "".
   */
  static String join(String delimiter, Iterable<String> paramIterable)
  {
    StringBuilder builder = new StringBuilder();
    boolean first = true;
    Iterator<String> localIterator = paramIterable.iterator();
    for (;;)
    {
      if (!localIterator.hasNext()) {
        return builder.toString();
      }
      String str = localIterator.next();
      if (!first) {
        builder.append(delimiter);
      }
      builder.append(str);
      first = false;
    }
  }
  
  static String statusClause(String operator, int value)
  {
    // The value is quoted, so ("=", 193) gives "status='193'".
    return "status" + operator + "'" + value + "'";
  }
  
  static String formatStatusClause(String operator, int value)
  {
    // Unlike statusClause, the value is not quoted, so ("=", 4) gives "formatstatus=4".
    return "formatstatus" + operator + value;
  }
}
