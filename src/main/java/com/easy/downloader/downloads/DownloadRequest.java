package com.easy.downloader.downloads;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class DownloadRequest
{
  public Uri destinationUri;
  public CharSequence title;
  public CharSequence description;
  public String mimeType;
  public int flags;
  public String userAgent;
  public String referer;
  public int allowedNetworkTypes;
  public String notifyClass;
  public boolean allowedOverRoaming;
  public String cookieData;
  public int notificationVisibility;
  public String fileName;
  public List<Pair<String, String>> requestHeaders = new ArrayList();
  public boolean allowedOverMobile = true;
  public int totalBytes = -1;
  public boolean visibleInDownloadsUi = true;
  public boolean publicApi = false;
  public int priority = 0;
  public Uri uri;
  /** Code of the file_category table: 0 APKs, 1 music, 2 videos, 3 documents, 4 images, 5 others. */
  public int fileCategory;
  /** Number of blocks the download is fetched in at the same time. */
  public int threadNum;
  public String notificationPackage;
  public String image;
  /** JSON with the page URL, the list of download URLs and formats, and the retry count. */
  public String extra;
  /** Conversion state: 1 waiting, 2 converting, 4 done, 8 failed. */
  public int formatStatus;
  public boolean scannable;
  public boolean isResource;
  
  
    /**
     * A null uri throws NullPointerException. Only the schemes "http", "https" and "ftp" are
     * accepted, compared case-sensitively.
     */
    public DownloadRequest(Uri uri) {
      if (uri == null) {
        throw new NullPointerException();
      }
      String str = uri.getScheme();
      if ((str == null) || ((!str.equals("http")) && (!str.equals("https")) && (!str.equals("ftp")))) {
      	throw new IllegalArgumentException("Can only download HTTP/HTTPS/FTP URIs: " + uri);
      }
      this.uri = uri;
    }
  
  
  public final void putHeaders(ContentValues headers)
  {
    int count = 0;
    for (Pair header = null; count < requestHeaders.size(); count++)
    {
      header = requestHeaders.get(count);
      String str = (String)header.first + ": " + (String)header.second;
      headers.put("http_header_" + count, str);
    }
  }
  
  
  /**
   * Stores the value's toString(). A null value leaves the key absent rather than storing null.
   */
  public static void putIfNotNull(ContentValues values, String key, Object value)
  {
    if (value != null) {
      values.put(key, value.toString());
    }
  }
}
