/*
 * Runs on a DownloadThread2 worker's own looper and turns each queued message code into work for
 * that worker. Code 1 fetches the file's headers and reports size, ETag and MIME type. Code 3
 * downloads one block handed out by the callbacks, code 4 reports a pause, and code 8 shuts the
 * HTTP client down and stops the looper. Network work holds a partial wake lock, and failures are
 * reported through thread.callbacks.onStatus rather than thrown. The worker's fields, such as
 * httpClient, rangeStart and bytesSoFar, are read and written here directly on that looper thread.
 */
package com.easy.downloader.downloads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.Log;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class DownloadHandler extends Handler {

    final DownloadThread2 thread;

    DownloadHandler(final DownloadThread2 object) {
        this.thread = object;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 4: // pause
                // Only reports the pause. sendMessage has already set thread.paused, which stops a
                // running transfer after its current write and makes later code 1 and 3 messages
                // return early.
                thread.callbacks.onStatus(thread.threadId, 6, 193, "download paused by owner");
                break;
            case 1: // get file info
                // A paused worker skips the header request entirely and sends no status.
                if (thread.paused) {
                    return;
                }
                PowerManager pm = (PowerManager) thread.context.getSystemService(Context.POWER_SERVICE);
                WakeLock wakelock = null;
                HttpRequestBase request = null;
                try {
                    // The partial wake lock keeps the CPU running during the request; the finally
                    // block releases it on every path, including exceptions.
                    wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,DownloadThread2.TAG);
                    wakelock.acquire();

                    Log.v(DownloadThread2.TAG, "initiating get file info for " + thread.url);
                    final HttpParams httpParams = new BasicHttpParams();

                    HttpConnectionParams.setConnectionTimeout(httpParams, DownloadThread2.CONNECT_TIMEOUT);
                    HttpConnectionParams.setSoTimeout(httpParams, DownloadThread2.SO_TIMEOUT);
                    // The client is created once and kept on the worker, so later block requests
                    // reuse it until code 8 shuts it down.
                    if (thread.httpClient == null) {
                        thread.httpClient = new DefaultHttpClient(httpParams);
                    }
                    // A full GET is sent only to read the response headers. The body is never
                    // read, and the finally block aborts the request. addRequestHeaders also adds
                    // If-Match and Range when an ETag or a non-zero rangeStart is already set.
                    request = new HttpGet(thread.url);
                    thread.addRequestHeaders((HttpGet) request);
                    final HttpResponse response = DownloadThread2.executeRequest(thread.httpClient, (HttpGet) request);
                    // Any status other than 200 or 206 throws here and is reported with code 2.
                    DownloadThread2.checkStatus(response);

                    String mimeType = "";
                    Header header = response.getFirstHeader("Content-Type");
                    if(header != null) {
                        mimeType = DownloadThread2.parseMimeType(header.getValue());
                    }

                    String etag = "";
                    header = response.getFirstHeader("ETag");
                    if(header != null) {
                        etag = header.getValue();
                    }

                    long   contentLength = 0L;
                    String transferEncoding = null;

                    header = response.getFirstHeader("Transfer-Encoding");
                    if(header != null) {
                        transferEncoding = header.getValue();
                    }

                    // When a Transfer-Encoding header is present, for example chunked,
                    // Content-Length is ignored and the size is reported as 0.
                    if(transferEncoding == null) {
                        header = response.getFirstHeader("Content-Length");
                        if(header != null) {
                            // A malformed Content-Length throws NumberFormatException, which lands
                            // in the Throwable branch and is reported with 491.
                            contentLength =  Long.parseLong(header.getValue());
                        }
                    } else {
                        Log.v(DownloadThread2.TAG, "ignoring content-length because of xfer-encoding");

                    }

                    Log.v(DownloadThread2.TAG, "Content-Type: " + mimeType);
                    Log.v(DownloadThread2.TAG, "ETag: " + etag);
                    Log.v(DownloadThread2.TAG, "Transfer-Encoding: " + transferEncoding);

                    // A missing Content-Type or ETag header arrives here as an empty string, not
                    // null.
                    thread.callbacks.onFileInfo(contentLength,etag,mimeType);

                } catch (final DownloadException e) {
                    final String  s = "Aborting request for getting file info :" + e.getMessage();
                    Log.w(DownloadThread2.TAG, s, e);
                    // The exception's own status code is forwarded, for example 400 from
                    // checkStatus or executeRequest.
                    int statusCode = e.statusCode;
                    thread.callbacks.onStatus(thread.threadId,2,statusCode,e.getMessage());
                } catch (final Throwable t) {
                    final String  s = "Exception when getting file info :" + t.getMessage();
                    Log.w(DownloadThread2.TAG, s, t);
                    // Any other failure, including runtime exceptions, is reported with status
                    // code 491 and the exception's message.
                    thread.callbacks.onStatus(thread.threadId, 2, 491, t.getMessage());
                } finally {
                    if (request != null) {
                        request.abort();
                    }
                    if (wakelock != null) {
                        wakelock.release();
                    }
                }
                break;
            case 3: // get block
                if (thread.paused) {
                    return;
                }
                // A fresh 4 KB buffer is made for each block, so each writeBlock call from
                // transferData carries at most 4096 bytes.
                byte[] data = new byte[1024 * 4];
                pm = (PowerManager) thread.context.getSystemService(Context.POWER_SERVICE);
                wakelock = null;
                request = null;
                HttpGet get = null;
                try {
                    wakelock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,DownloadThread2.TAG);
                    wakelock.acquire();
                    Log.v(DownloadThread2.TAG, "thread: " + thread.threadId + " start download file for " + thread.url);
                    // This branch runs only when no client exists yet, for example when code 3
                    // arrives without a prior code 1. The POST is executed and aborted before any
                    // block is requested; an exception from it is reported with code 7 and 491,
                    // and no block is taken.
                    if (thread.httpClient == null) {
                        final HttpParams httpParams = new BasicHttpParams();

                        HttpConnectionParams.setConnectionTimeout(httpParams, DownloadThread2.CONNECT_TIMEOUT);
                        HttpConnectionParams.setSoTimeout(httpParams, DownloadThread2.SO_TIMEOUT);
                        thread.httpClient = new DefaultHttpClient(httpParams);
                        // dummy request on the new client
                        request = new HttpPost(thread.url);
                        thread.httpClient.execute(request);
                        request.abort();
                    }
                    // A null range means the callbacks have no more work for this worker, which is
                    // reported with code 5 and 200. The return still runs the finally block, so
                    // the wake lock is released.
                    BlockRange range = thread.callbacks.getBlock(thread.threadId);
                    if (range == null) {
                        thread.callbacks.onStatus(thread.threadId,5, HttpStatus.SC_OK,null);
                        return;
                    }
                    // rangeStart must be set before addRequestHeaders, which builds the Range
                    // header from it. bytesSoFar is reset so transferData counts only this block.
                    // For a block at offset 1048576 with length 524288, the header is
                    // bytes=1048576- and writing stops after 524288 bytes.
                    thread.rangeStart = range.start;
                    thread.totalBytes = range.length;
                    thread.bytesSoFar = 0L;
                    Log.v(DownloadThread2.TAG, "thread: " + thread.threadId + " getblock : start = " + thread.rangeStart + " total = " + thread.totalBytes);
                    get = new HttpGet(thread.url);
                    thread.addRequestHeaders(get);
                    final HttpResponse response = DownloadThread2.executeRequest(thread.httpClient, get);
                    DownloadThread2.checkStatus(response);

                    final InputStream entityStream = DownloadThread2.getContentStream(response);
                    // transferData returns on completion or pause and throws on read errors or a
                    // short stream. The finally block then aborts the GET, which discards the
                    // unread rest of the open-ended range.
                    thread.transferData(data, entityStream);

                } catch (final DownloadException e) {
                    final String  s = "Aborting request for downloading file:" + e.getMessage();
                    Log.w(DownloadThread2.TAG, s, e);
                    int statusCode = e.statusCode;
                    // Block failures use code 7, while header failures above use code 2.
                    thread.callbacks.onStatus(thread.threadId,7,statusCode,e.getMessage());
                } catch (final Throwable t) {
                    final String  s = "Exception when downloading file :" + t.getMessage();
                    Log.w(DownloadThread2.TAG, s, t);
                    thread.callbacks.onStatus(thread.threadId, 7, 491, t.getMessage());
                } finally {
                    if (request != null) {
                        request.abort();
                    }
                    if (get != null) {
                        get.abort();
                    }
                    if (wakelock != null) {
                        wakelock.release();
                    }
                }
                break;
            case 8: // terminate
                // Shutting down the connection manager closes its connections, and clearing the
                // field leaves no client behind. Quitting the looper lets run() return, which ends
                // the thread.
                if (thread.httpClient != null) {
                    thread.httpClient.getConnectionManager().shutdown();
                    thread.httpClient = null;
                }
                getLooper().quit();
                break;
            default:
            	break;
        }
    }
}
