package com.easy.downloader.downloads;

/**
 * Every method is called on the download thread running DownloadHandler. A DownloadException from
 * writeBlock ends that block with code 7; null from getBlock means no block remains.
 */
public interface DownloadCallbacks {
    /**
     * thread talks to master controller via callbacks
     */

    /**
     * to write a block of data, the thread has to tell the controller which thread (by threadId)
     * the startOffset i.e the position where block will be written to in the file
     * and the number of bytes to be written
     */
    public void writeBlock(int threadId, long startOffset, byte[] data, int bytesRead) throws DownloadException;


    /**
     * get block returns a range of bytes thru BlockRange struct
     * start = start position in the file in bytes
     * length = number of bytes to read from that position
     */
    public BlockRange getBlock(int threadId);

    /**
     * report the status code of thread
     */
    public void onStatus(int threadId, int code, int statusCode,String errMsg);

    /**
     *report file info (size of file, etag, content type of file if available)
     */
    public void onFileInfo(long totalBytes, String eTag, String mimeType);
}
