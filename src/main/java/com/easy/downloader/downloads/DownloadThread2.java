/*
 * Runs one download worker on its own looper thread. run() prepares the looper and installs a
 * DownloadHandler, and sendMessage queues numbered commands to it from other threads. For each
 * block, addRequestHeaders builds an open-ended Range request from rangeStart. transferData then
 * copies the body through DownloadCallbacks.writeBlock at rangeStart plus bytesSoFar until
 * totalBytes bytes are written. The static helpers wrap Apache HttpClient calls, turning I/O
 * errors and unexpected statuses into a DownloadException with a status code.
 */
package com.easy.downloader.downloads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.fw.basemodules.util.ByteCodec;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**

 * class to handle downloading for each thread
 * region of interest is [start, end)
 *
 */

public class DownloadThread2 extends BaseDownloadThread {

    static final String TAG = DownloadThread2.class.getSimpleName();
    /**
     * Timeouts in milliseconds, 30 s each, for connecting and for waiting on socket reads. Since
     * these are non-final statics, a change affects every client created afterwards.
     */
    static int CONNECT_TIMEOUT = 30*1000;
    static int SO_TIMEOUT = 30*1000;

    HttpClient httpClient = null;
    /**
     * Volatile because sendMessage sets it on the caller's thread, while transferData and the
     * handler read it on this worker's looper thread. Once set, it is never cleared here.
     */
    volatile boolean paused = false;

    String url = "";
    private Handler handler = null;
    final Context context;
    private String etag;

    // threadId
    int threadId;

    /**
     * File offset of the current block. Writes go to rangeStart plus bytesSoFar, and a non-zero
     * value adds a Range header.
     */
    long rangeStart = 0;

    // total bytes to be downloaded
    long totalBytes = 0;

    // bytes downloaded so far
    long bytesSoFar;


    DownloadCallbacks callbacks;

    public DownloadThread2(final  Context context,DownloadCallbacks callbacks, int tid) {
        this.threadId = tid;
        this.callbacks = callbacks;
        this.context = context;

    }

    @Override
    public final void setUrl(final String url) {
        this.url = url;
    }

    @Override
    public final void setTotalBytes(final long  totalBytes){
        this.totalBytes = totalBytes;
    }

    @Override
    public final void setEtag(final String etag){
        this.etag = etag;
    }

    /**
     * Spins in 10 ms sleeps until run() has created the handler, so the thread must already be
     * started or this call never returns. An interrupt is printed and the wait continues.
     */
    @Override
    public final void sendMessage(int msg) {
        while (this.handler == null) {
            try{
                Thread.sleep(10);
            }catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
        // when download is paused we know we wont change ourselves to downloading
        //so dont bother continue with this thread
        if( msg == 4) {
            // Setting paused before queueing means a transfer in progress stops after its current
            // write, even before the pause message itself is handled.
            paused = true;
        }

        Message message = new Message();
        message.what = msg;
        handler.sendMessage(message);
    }


    @Override
    public void run() {
        // prepare must come before the handler is created, because a Handler binds to the looper
        // of the thread that constructs it. loop then blocks, dispatching messages until code 8
        // quits it.
        android.os.Looper.prepare();   // Manually associate this thread with a Looper
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        handler = new DownloadHandler(this);
        android.os.Looper.loop();
    }

    /**
     * Used for both the header request and each block request.
     */
    void addRequestHeaders(HttpGet request) {
        // the headers the download was requested with
        if (requestHeaders != null) {
            for (Pair<String, String> header : requestHeaders) {
                request.addHeader(header.first, header.second);
            }
        }
        // If-Match makes the server refuse the request when the file no longer has this ETag; the
        // resulting status then fails checkStatus.
        if (etag != null) {
            request.addHeader("If-Match", etag);
        }
        // The range is open-ended, so the server may send data past the block, and transferData
        // stops at totalBytes. An offset of 0 sends no Range header, so the whole file is
        // requested.
        if (rangeStart != 0) {
            request.addHeader("Range", "bytes=" + rangeStart + "-");
            Log.v(TAG, "Adding Range header: " +  "bytes=" + rangeStart + "-");
        }

        String host = request.getURI().getHost();
        // For hosts containing this name, an Auth header is added from the current Unix time in
        // seconds, passed through ByteCodec.encode.
        if (host != null && host.contains("acmestore")) {
            request.addHeader("Auth", "acmestore-client@" + ByteCodec.encode(String.valueOf(System.currentTimeMillis() / 1000).getBytes()));
        }
    }

    /*
    * Read some data from the http stream and hand it to the callbacks.
    */
    void transferData(final byte[] data, final InputStream entityStream) throws DownloadException {
        int bytesRead = 0;

        for (; ; ) {
            try {
                // A read may return fewer bytes than the buffer holds; an IOException becomes
                // status 495.
                bytesRead = entityStream.read(data);
            } catch (IOException ex) {
                throw new DownloadException(495,
                        "while reading response: " + ex.toString(), ex);
            }

            // End of stream counts as success only when totalBytes bytes arrived.
            if (bytesRead == -1) { // end of stream already reached

                Log.v(TAG, "end of the  stream: " + threadId + "mBytesSoFar = " + bytesSoFar);
                // A stream that ends early, for example after 3000 of 4096 expected bytes, throws
                // 495 instead of reporting success.
                if (bytesSoFar < totalBytes) {
                    throw new DownloadException(495,
                            "stream ended after " + bytesSoFar + " of " + totalBytes + " bytes");
                }
                callbacks.onStatus(threadId,5, HttpStatus.SC_OK,null);
                return;
            }

            // The last chunk is cut so no byte beyond the block is written. With totalBytes 10000,
            // bytesSoFar 8192 and a 4096-byte read, only 1808 bytes go to writeBlock at
            // rangeStart+8192; bytesSoFar then reaches 10000 and success is reported. With
            // totalBytes 0, the first read is cut to 0 bytes and success follows at once.
            if (bytesSoFar + bytesRead >= totalBytes) {
                bytesRead = (int) (totalBytes - bytesSoFar);
            }

            // write to the callback
            callbacks.writeBlock(threadId,rangeStart + bytesSoFar, data, bytesRead);
            bytesSoFar += bytesRead;

            if (bytesSoFar >= totalBytes) {
                callbacks.onStatus(threadId,5, HttpStatus.SC_OK,null);
                return;
            }


            // A pause ends the loop without any status callback; the handler's finally block then
            // aborts the request.
            if ( paused) {
                return;
            }
        }
    }

    /*
    * Gets the body stream of the response
    */
    static InputStream getContentStream(final HttpResponse response) throws DownloadException {
        try {
            // An IOException while opening the body becomes status 495, the same code used for
            // read failures.
            return response.getEntity().getContent();
        } catch (IOException ex) {
            throw new DownloadException(495,
                    "while getting entity: " + ex.toString(), ex);
        }
    }

    static void checkStatus(final HttpResponse response) throws DownloadException {
        int statusCode = response.getStatusLine().getStatusCode();
        // Only 200 and 206 pass. Any other status, for example 404 or 412, becomes a
        // DownloadException with code 400 and the real status in the message.
        if (statusCode != HttpStatus.SC_PARTIAL_CONTENT && statusCode != HttpStatus.SC_OK)
            throw new DownloadException(400,
                    "http error " + statusCode);

    }

    /**
     * Invalid request arguments and network I/O failures are both reported with the same code,
     * 400.
     */
    static HttpResponse executeRequest(final HttpClient httpClient, final HttpGet request) throws DownloadException {
        try {
            return httpClient.execute(request);
        } catch (IllegalArgumentException ex) {
            throw new DownloadException(400,
                    "while trying to execute request: "
                            + ex.toString(), ex);
        } catch (IOException ex) {
            throw new DownloadException(400,
                    "while trying to execute request: " + ex.toString(), ex);
        }
    }

    /**
     * Lowercases with Locale.ENGLISH so the result does not depend on the device language, and
     * cuts off parameters: " Text/HTML; charset=UTF-8" gives "text/html". A null value yields null
     * through the caught NullPointerException.
     */
    static String parseMimeType(final String value) {
        String mimeType = null;
        try {
            mimeType = value.trim().toLowerCase(Locale.ENGLISH);
            final int semicolonIndex = mimeType.indexOf(';');
            if (semicolonIndex != -1) {
                mimeType = mimeType.substring(0, semicolonIndex);
            }
        } catch (final NullPointerException npe) { // null value
            mimeType = null;
        }

        return mimeType;
    }
}
