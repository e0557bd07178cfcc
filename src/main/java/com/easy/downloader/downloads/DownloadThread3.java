/*
 * Coordinates one segmented download. A controller thread runs its own message loop, splits the
 * remote file into byte ranges, hands the ranges to numbered worker threads and has them write
 * into one shared temporary file at the matching offsets. A fresh download starts only worker 0.
 * onFileInfo then receives the file length, picks the target name, stores one row per range and
 * starts more workers. A resumed download instead rebuilds its ranges from the stored rows in
 * tryResume. Workers are given this object as their callbacks: getBlock claims a range, writeBlock
 * stores data, and onStatus reports a finished range, a stop, an error or a failed request. A
 * worker whose range is done is handed another range or half of the largest one still running.
 * Results reach the controller's handler through reportError, and finishDownload writes the final
 * row, moves or converts the file and sends the completion broadcasts.
 */
package com.easy.downloader.downloads;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.app.utils.AppEvents;
import com.app.utils.FileMoveTask;
import com.app.utils.SdCardUtils;
import com.easy.downloader.core.DownloadHelper;
import com.easy.downloader.util.FileHelper;

/**
 * The thread itself only runs the controller's message loop; the download work happens in the
 * handler's messages and in the callback methods below, which run on the workers' threads.
 */
public class DownloadThread3 extends Thread implements DownloadCallbacks {

    static final String TAG = DownloadThread3.class.getSimpleName();

    final Context context;
    ContentResolver resolver;
    
    /**
     * Used to validate the temp file name on resume, to check free space while writing, and to
     * choose the save file once the length is known.
     */
    private final StorageManager2 storage;

    final DownloadInfo info;
    
    /**
     * Caps the number of ranges created in onFileInfo and the number of workers started on resume.
     */
    int maxThreads = 0;
    
    /**
     * Sum of bytes written by all workers. tryResume seeds it from the stored rows, onFileInfo
     * resets it to 0, and writeBlock adds each chunk.
     */
    long currentBytes = 0;
    /**
     * Together with lastSaveTime, this holds the byte count and time of the last overall progress
     * write. saveProgress compares against them, and finishDownload saves per-range rows only when
     * this is above 0.
     */
    long lastSavedBytes = 0;
    long lastSaveTime = 0;
    
    /**
     * Time of the last per-range write. It starts at 0, so the first saveProgress call always
     * writes the range rows.
     */
    long lastProgressTime = 0;

    /**
     * Set in startDownload and used only for the elapsed-seconds log line in finishDownload.
     */
    long startTime = 0;
    
    /**
     * Opened in onFileInfo, or lazily in writeBlock after a resume. It is closed when the last
     * range finishes or in finishDownload. writeBlock, onStatus and finishDownload touch it while
     * holding the blocks lock.
     */
    private RandomAccessFile outputFile = null;
    /**
     * Volatile because it is created on the controller thread in run but polled from the caller's
     * thread in beginDownload.
     */
    volatile Handler handler;
    
    
    
    /**
     * Ranges still to finish, guarded by the list's own monitor. A range leaves the list when its
     * worker reports it finished, or when assignBlock finds it inactive and already complete.
     */
    final ArrayList<DownloadBlock> blocks = new ArrayList<DownloadBlock>();

    /**
     * Workers keyed by their number, the same number a range stores in its state field while that
     * worker owns it. Removals are done under this map's monitor.
     */
    final LinkedHashMap<Integer, BaseDownloadThread> workers = new LinkedHashMap<Integer, BaseDownloadThread>();


    boolean active;

    /**
     * When set, the next writeBlock runs checkControl, which clears the flag and may throw.
     */
    volatile boolean pauseRequested;

    
    /**
     * Registered for connectivity changes in startDownload. It is unregistered in finishDownload
     * only if ConnectivityReceiver.isRegistered reports it.
     */
    ConnectivityReceiver mConnectivityReceiver = new CompletionTask(this);
    /**
     * Source of timestamps for progress, lastmod and the elapsed-time log; every new worker is
     * also passed to setWorkerThread.
     */
    final DownloadHost clock;

    /**
     * Field initializers run before the constructor body, so the empty default declared with
     * tempFilename is replaced here by the current file name plus ".tmp".
     */
    public DownloadThread3(Context context, DownloadHost clock, DownloadInfo info, StorageManager2 storageManager , int threadNum){
    	active = true;
    	pauseRequested = false;
    	
        this.context = context;
        this.clock = clock;
        this.info = info;
        this.storage = storageManager;
        this.maxThreads = threadNum;
        
        tempFilename = this.info.fileName  + ".tmp";
        
        resolver = this.context.getContentResolver();
    }
    
    /**
     * URIs starting with "ftp:" yield null; any other URI gets a DownloadThread2 that reports back
     * through this object under the given number. The number is the key in workers and the value
     * matched against a range's state.
     */
    final BaseDownloadThread createWorker(int threadNum) {
    	if(info.uri.startsWith("ftp:") == true){
    		return null;
    	}else{
    		return new DownloadThread2(this.context, this, threadNum);
    	}
    	
    }
    
    /**
     * Looper.prepare must come before the handler is built so that ControllerHandler binds to this
     * thread's queue. Looper.loop blocks until the looper quits, so every controller message is
     * handled on this thread.
     */
    @Override
    public void run() {
    	Looper.prepare();
    	Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    	handler = new ControllerHandler(this);
    	Looper.loop();
    }
    
    /**
     * Runs on the caller's thread. It polls every 20 ms because the handler exists only after run
     * has prepared the looper. An interrupt is logged and the wait goes on. After that, message 1
     * is queued to the controller.
     */
    public final void beginDownload(){
    	this.start();
    	while(handler == null) {
    		try {
				sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
		this.active = true;
    	Message msg = handler.obtainMessage(1);
    	handler.sendMessage(msg);
    }
    
    /**
     * Does nothing before the handler exists. startDownload and onFileInfo call it right after
     * their workers have been sent their start messages.
     */
    final void pauseDownload(){
    	if(handler != null){
    		this.active = false;
    		
        	Message msg = handler.obtainMessage(2);
        	handler.sendMessage(msg);
    	}
    }
    
    private String tempFilename = "";

    /**
     * Writes the final state of the download to the database and sends the
     * completion broadcasts.
     */
    final void finishDownload(int status, String errorMsg) {
        // Closing under the blocks lock keeps this from racing writeBlock, which seeks and writes
        // the same file under the same lock.
        synchronized (blocks) {
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (IOException e) {
                    Log.v(TAG, "exception when closing the file: " + e);
                }
                outputFile = null;
            }
        }
        // On success the per-range rows are deleted. On any other status they are refreshed so a
        // later tryResume can continue, but only once some progress has been saved.
        if (status == 200) {
            resolver.delete(DownloadContract.THREADS_URI, "download_id = ?",
                    new String[] { Long.toString(info.id) });
        } else if (lastSavedBytes > 0L) {
            int blockCount = blocks.size();
            for (int i = 0; i < blockCount; i++) {
                DownloadBlock block = blocks.get(i);
                ContentValues values = new ContentValues();
                // A range's end field is the byte count done inside that range, and its row is
                // addressed by the range's retryCount value.
                values.put("downloaded_bytes", block.end);
                values.put("total_bytes", block.length);
                resolver.update(DownloadContract.THREADS_URI, values, "id = ?",
                        new String[] { String.valueOf(block.retryCount) });
            }
        }

        String fileName = info.fileName;
        String uri = info.uri;
        String mimeType = info.mimeType;
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("_data", fileName);
        if (uri != null) {
            values.put("uri", uri);
        }
        if (status == 200) {
            // A known server length is kept; only an unknown one (0 or less) is replaced by the
            // byte count actually written.
            if (info.totalBytes <= 0L) {
                values.put("total_bytes", currentBytes);
            }
            values.put("current_bytes", currentBytes);
            values.put("errorMsg", "");
            if (!fileName.endsWith(".m4a")) {
                values.put("formatstatus", 4);
            }
        } else if (!TextUtils.isEmpty(errorMsg)) {
            values.put("errorMsg", errorMsg);
        }
        // The rate fields that saveProgress fills with deltas are reset here, with -1 as the time.
        values.put("download_size", 0);
        values.put("download_time", -1);
        values.put("mimetype", mimeType);
        values.put("lastmod", clock.currentTimeMillis());
        values.put("method", 0);
        values.put("numfailed", 0);
        context.getContentResolver().update(info.getDownloadUri(), values, null, null);

        // && binds tighter than ||, so this means 193, or anything from 198 to 498. For example,
        // 200, 490 and 498 notify, while 196 and 499 do not.
        if (status == 193 || status >= 198 && status <= 498) {
            DownloadUtils.notifyStatus(context, status, info.id);
        }

        long now = clock.currentTimeMillis();
        Log.v(TAG, "Download: " + info.id + " spent " + (now - startTime) / 1000L
                + " seconds status = " + status);

        // Post-processing and broadcasts happen only for statuses that
        // DownloadContract.isStatusCompleted accepts; other statuses go straight to the receiver
        // cleanup below.
        if (DownloadContract.isStatusCompleted(status)) {
            if (info.fileCategory == 1 && !TextUtils.isEmpty(info.fileName)
                    && info.fileName.endsWith(".m4a")) {
                if (status == 200) {
                    // the m4a file gets a unique ".mp3" title and is handed to the converter
                    String path = info.fileName;
                    // For "/music/song.m4a": nameStart is 7, name is "song" and dir is "/music".
                    // The row whose _data equals the m4a path gets the unique title, and its
                    // current_bytes is reset to 0 before the converter starts.
                    int nameStart = path.lastIndexOf("/") + 1;
                    String name = path.substring(nameStart, path.lastIndexOf("."));
                    String dir = path.substring(0, nameStart - 1);
                    ContentValues titleValues = new ContentValues();
                    titleValues.put("title", FileHelper.uniqueFileName(dir, name, ".mp3") + ".mp3");
                    titleValues.put("current_bytes", 0);
                    context.getContentResolver().update(DownloadContract.CONTENT_URI, titleValues,
                            "_data = ?", new String[] { path });
                    MediaConverter.start(context, path);
                }
            } else {
                // The move happens only on success and only when the configured download path
                // starts with the sd card path. The stored _data swaps the external storage root
                // for the sd path, and info.fileName follows, so the broadcast and media scan
                // below already carry the new path.
                String sdPath = SdCardUtils.getSdCardPath(context);
                if (status == 200 && !TextUtils.isEmpty(sdPath)
                        && DownloadHelper.getInstance().getDownloadPath().startsWith(sdPath)) {
                    // the download folder is on the external sd card: move the file there
                    ContentValues pathValues = new ContentValues();
                    String oldPath = info.fileName;
                    String newPath = oldPath.replace(Environment.getExternalStorageDirectory().getPath(), sdPath);
                    pathValues.put("_data", newPath);
                    context.getContentResolver().update(info.getDownloadUri(), pathValues, null, null);
                    new FileMoveTask(context, oldPath,
                            sdPath + File.separator + "TubeMusicPlayer" + File.separator + "download")
                            .execute(new Void[0]);
                    info.fileName = newPath;
                }
            }

            Intent intent = new Intent("android.intent.action.DOWNLOAD_COMPLETED");
            if (info.notificationExtras != null) {
                intent.putExtra("notificationextras", info.notificationExtras);
            }
            // && binds tighter than ||, so the file extras are added for category 1, or for a
            // non-empty mime type equal to the APK type, ignoring case.
            if (info.fileCategory == 1 || !TextUtils.isEmpty(info.mimeType)
                    && info.mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                intent.putExtra("fileCategory", info.fileCategory);
                intent.putExtra("fileType", info.mimeType);
                intent.putExtra("filePath", info.fileName);
            }
            FileHelper.scanFile(info.fileName, info.context);
            intent.setData(info.getDownloadUri());
            intent.setClass(info.context, DownloadReceiver.class);
            info.broadcaster.sendBroadcast(intent);
            Log.v(DownloadInfo.TAG, "send DOWNLOAD_COMPLETED broadcast uri = " + info.uri
                    + " filePath = " + info.fileName + " Status = " + info.status);

            long downloadId = info.id;
            String extra = info.extra;
            String path = info.fileName;
            long totalBytes = info.totalBytes;
            long downloadedBytes = info.currentBytes;
            Intent analytics = new Intent("com.easy.downloader.ACTION_SEND_ANALYTICS");
            // setPackage limits the analytics broadcast to receivers in this app's own package.
            analytics.setPackage(info.context.getPackageName());
            analytics.putExtra("status", status);
            analytics.putExtra("downloadId", downloadId);
            analytics.putExtra("msg", errorMsg);
            analytics.putExtra("url", info.uri.toString());
            info.broadcaster.sendBroadcast(analytics);

            // If extra is not valid JSON, the event keeps an empty original URL and "mp3". Any
            // other exception is swallowed, with the values as they stood at that point.
            String originalUrl = "";
            String format = "mp3";
            try {
                JSONObject extraObj = new JSONObject(extra);
                originalUrl = extraObj.optString("music_original_url");
                String resolution = extraObj.optString("resolution");
                format = !TextUtils.isEmpty(path) && path.endsWith(".mp4") ? "mp4(" + resolution + ")" : "mp3";
            } catch (JSONException e) {
                e.printStackTrace();
                format = "mp3";
            } catch (Exception e) {
            }
            if (status == 200) {
                AppEvents.logDownload(info.context, "Music_Dl_Success", originalUrl + "__" + format);
            } else {
                // Uses the counters held in info, not this thread's currentBytes. For example, 250
                // of 1000 gives 25, and a zero total gives 0 instead of dividing by zero.
                int percent = totalBytes == 0L ? 0 : (int) (100L * downloadedBytes / totalBytes);
                AppEvents.logDownload(info.context, "Music_Dl_Failed",
                        originalUrl + "__" + format + "___" + percent + "%");
            }
        }

        if (ConnectivityReceiver.isRegistered(context)) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so the call is guarded and exceptions are swallowed.
                context.unregisterReceiver(mConnectivityReceiver);
            } catch (Exception e) {
            }
        }
        // The queue is told last, after the row, notifications and broadcasts are done.
        DownloadQueue.getInstance().onFinished(info.id);
    }

    /**
     * Stores the overall progress at most every 1.5 seconds and the progress
     * of the single blocks at most every 10 seconds.
     */
    final void saveProgress() {
        long now = clock.currentTimeMillis();
        // Both limits must be passed. For example, 3000 new bytes after 5 s write nothing, while
        // 10000 bytes after 2 s write current_bytes with download_size 10000 and download_time
        // 2000.
        if (currentBytes - lastSavedBytes > 4096L && now - lastSaveTime > 1500L) {
            long bytes = currentBytes;
            long downloadSize = bytes - lastSavedBytes;
            long downloadTime = now - lastSaveTime;
            ContentValues values = new ContentValues();
            values.put("current_bytes", bytes);
            values.put("download_size", downloadSize);
            values.put("download_time", downloadTime);
            context.getContentResolver().update(info.getDownloadUri(), values, null, null);
            lastSavedBytes = bytes;
            lastSaveTime = now;
        }
        if (now - lastProgressTime > 10000L) {
            ArrayList<DownloadBlock> snapshot;
            // The list is copied under the lock and the rows are written outside it, so workers in
            // writeBlock are not held up by database updates.
            synchronized (blocks) {
                snapshot = new ArrayList<DownloadBlock>(blocks);
            }
            int blockCount = snapshot.size();
            for (int i = 0; i < blockCount; i++) {
                DownloadBlock block = snapshot.get(i);
                ContentValues values = new ContentValues();
                values.put("downloaded_bytes", block.end);
                values.put("total_bytes", block.length);
                resolver.update(DownloadContract.THREADS_URI, values, "id = ?",
                        new String[] { String.valueOf(block.retryCount) });
            }
            lastProgressTime = now;
        }
    }

    /**
     * The network check comes before the receiver is registered, so a failed check throws before
     * registration. A DownloadException is reported with its own status, and any other throwable
     * is reported as 491.
     */
    final void startDownload() {
        try {
            startTime = clock.currentTimeMillis();
            checkControl();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(mConnectivityReceiver, filter);
            // A fresh start runs only worker 0 with message 1; the remaining ranges and workers
            // are created in onFileInfo once the length is known.
            if (!tryResume()) {
                Log.d(TAG, "Download: " + info.id + " start: 1 threads");
                BaseDownloadThread worker = createWorker(0);
                workers.put(0, worker);
                clock.setWorkerThread(worker);
                worker.setUrl(info.uri);
                worker.setRequestHeaders(info.requestHeaders);
                worker.sendMessage(1);
            } else {
                // One worker per unfinished stored range, capped at maxThreads. For example, 5
                // ranges with maxThreads 3 start workers 0 to 2, and the other two ranges wait
                // until a worker finishes and is given more work.
                int threadCount = blocks.size();
                if (threadCount > maxThreads) {
                    threadCount = maxThreads;
                }
                Log.d(TAG, "Download: " + info.id + " start:" + threadCount + " threads");
                for (int i = 0; i < threadCount; i++) {
                    BaseDownloadThread worker = createWorker(i);
                    workers.put(i, worker);
                    clock.setWorkerThread(worker);
                    worker.setUrl(info.uri);
                    worker.setRequestHeaders(info.requestHeaders);
                    worker.sendMessage(3);
                }
                pauseDownload();
            }
        } catch (DownloadException e) {
            Log.v(TAG, "start a new download failed: " + e.getMessage());
            reportError(e.statusCode, e.getMessage());
        } catch (Throwable e) {
            Log.v(TAG, "start a new download failed: " + e.getMessage());
            reportError(491, e.getMessage());
        }
    }
    

    /**
     * Returns true only when a non-empty temp file exists and at least one stored row is
     * unfinished; blocks is rebuilt along the way. Every false result deletes all range rows of
     * the download, so a fresh start recreates them in onFileInfo.
     */
    final boolean tryResume() throws DownloadException{
    	boolean result = false;
    	this.blocks.clear();

        if (!TextUtils.isEmpty(tempFilename)) {
            Log.v(TAG, "have run thread before for id: " + info.id
                    + ", and state.mFilename: " + tempFilename);

            // The stored name is checked against the data directory before the file is opened or
            // deleted.
            if (!DownloadUtils.isFilenameValid(tempFilename, storage.downloadDataDir)) {
                throw new DownloadException(492,
                        "found invalid internal destination filename");
            }
            
            // Only 1 byte is requested here; the ongoing space checks happen per megabyte in
            // writeBlock.
            storage.verifySpace(info.destination,
            		tempFilename, 1L);
            final File file = new File(tempFilename);
            if (file.exists()) {
                Log.v(TAG, "resuming download for id: " + info.id
                        + ", and state.mFilename: " + tempFilename);
                // An empty temp file is deleted and both names are cleared. The result stays
                // false, so the rows are deleted and onFileInfo later supplies new names.
                if(file.length() == 0){
                	file.delete();
                	info.fileName = null;
                	tempFilename = null;
                	
                    Log.v(TAG, "resuming download for id: " + info.id
                            + ", BUT starting from scratch again: ");
                }else{
	                Cursor cursor = resolver.query(DownloadContract.THREADS_URI, null,  
			                "download_id = ?", 
			                new String[] { Long.toString(info.id) }, null);
			        // Without a cursor the partial data cannot be mapped back to ranges, so the
			        // temp file is removed and 489 is thrown.
			        if (cursor == null) {
			        	file.delete();
			            throw new DownloadException(489,
			                    "Trying to resume a download that can't be resumed");
			        }
			        
	                try {
		                // getColumnIndexOrThrow throws IllegalArgumentException for a missing
		                // column, which is mapped to 489 below.
		                final int idColumn = cursor.getColumnIndexOrThrow("id");
		                final int startAddrColumn = cursor.getColumnIndexOrThrow("start_address");
		                final int downloadedBytesColumn = cursor.getColumnIndexOrThrow("downloaded_bytes");
		                final int totalBytesColumn = cursor.getColumnIndexOrThrow("total_bytes");
		                cursor.moveToFirst();
		                
		                while(cursor.isAfterLast() == false){
	
		                    final int blockId = cursor.getInt(idColumn);
		                    final long startPoint = cursor.getLong(startAddrColumn);
	
		                    final long currentBtyes = cursor.getLong(downloadedBytesColumn);
		                    final long totalLength = cursor.getLong(totalBytesColumn);
		                    Log.v(TAG, "get from thread talbe start:" + startPoint
		                    		+ " downloaded: " + currentBtyes + 
		                    		"totalLength :" + totalLength);
		                    
		                    // Every row counts toward progress, finished ones included. For
		                    // example, rows 300/300 and 100/300 give currentBytes 400 but only one
		                    // range to resume.
		                    currentBytes += currentBtyes;
		                    lastSavedBytes = currentBytes;
		                    
		                    // A row with an unknown total (0 or less) is always kept, since it
		                    // cannot be judged complete.
		                    if(totalLength <= 0 || currentBtyes < totalLength){
			                    DownloadBlock block = 
			                    		new DownloadBlock(this, startPoint, currentBtyes, totalLength, blockId);
			                    blocks.add(block);
		                    }
		                    
		                    cursor.moveToNext();
		                }
		                
		                result = blocks.size() > 0 ? true : false;
	                }catch (IllegalArgumentException e) {
	                	throw new DownloadException(489,
	                            "Trying to resume a download that can't be resumed");
	                }finally{
	                	if(cursor != null){
	                		cursor.close();
	                	}
	                }
                }
            }else{
            	result = false;
            }

        }

        if(!result){
        	resolver.delete(DownloadContract.THREADS_URI,
                    "download_id = ?",
                    new String[] { Long.toString(info.id) });
        }

        
        
        return result;
    }
    
    
    @Override
    public final void writeBlock(int workerId, long offset, byte[] data, int len) throws DownloadException {
    	// An owner pause (control 1) ends the worker with 193, and a cancel (status 490) ends it
    	// with 490, both before any byte is written.
    	synchronized (info) {
            if (info.control == 1) {
                throw new DownloadException(193,
                        "download paused by owner");
            }

            if (info.status == 490) {
                throw new DownloadException(490, "download canceled");
            }
        }
    	
        if(pauseRequested){
        	checkControl();
        }
        
        
		synchronized (blocks) {
			int blockCount = blocks.size();
			for (int i = 0; i < blockCount; i++) {
				DownloadBlock block = blocks.get(i);
				if (block.active && block.state == workerId){
					long end = block.end;
					long totalBytes = block.length;
					
					long expectedDataLength = len;
					// The chunk is clamped to what the range still needs. For example, a length of
					// 1000 with 900 done and len 4096 writes only 100 bytes.
					if(totalBytes > 0 && len + end >= totalBytes){
						expectedDataLength = totalBytes - end;
					}
					
					try {
						// After a resume the file is not open yet, so it is reopened here on the
						// first write.
						if (outputFile == null) {
							outputFile = new RandomAccessFile(tempFilename, "rw");
						}

						// re-check the free space after every written megabyte
						if (storage.addBytesSinceLastCheck((int) expectedDataLength) >= 1048576) {
							storage.verifySpace(info.destination, tempFilename, (int) expectedDataLength);
						} 
						
						outputFile.seek(offset);
						outputFile.write(data, 0, (int)expectedDataLength);
					} catch (IOException e) {
						e.printStackTrace();
						// On a write failure, free space is checked again for offset plus chunk,
						// which may throw its own DownloadException before the generic 492.
						if (outputFile != null) {
							storage.verifySpace(info.destination,
									tempFilename, (int) expectedDataLength + offset);
						}

						throw new DownloadException(492, e.getMessage());
					}

					// Progress advances only after the write succeeded.
					block.end = block.end + expectedDataLength;
					currentBytes += expectedDataLength;
					break;
				}
			}
		}
        
        
    }
    
	@Override
	public final void onFileInfo(long fileLength, String tag, String mimeType) {
		try {
			String target = DownloadUtils.generateSaveFile(info.uri, info.hint,
					mimeType, info.destination, fileLength, storage);

			info.fileName = target;
			tempFilename = info.fileName + ".tmp";
			
			if(tempFilename != null){
				// The text up to the last '/' is the parent directory, which is created if
				// missing.
				int slashIndex = tempFilename.lastIndexOf('/');
				File file = new File(tempFilename.substring(0, slashIndex));
				
				FileHelper.ensureDirectory(file);
			}
			
			final File file = new File(tempFilename);
			
			outputFile = new RandomAccessFile(file, "rw");

			blocks.clear();
			currentBytes = 0;
			
            Log.v(TAG, "Download: " + info.id + " file name: " + tempFilename);
            Log.v(TAG, "Download: " + info.id + " file length: " + fileLength);
            Log.v(TAG, "Download: " + info.id + " file etag: " + tag);
            
			// one block per 128 KiB, limited by the allowed number of threads
			long blockCount = fileLength / 131072L + 1;
			// For example, 300000 bytes give 300000/131072 + 1 = 3 ranges, and a 10 MB file with
			// maxThreads 3 is capped at 3.
			if ((int) blockCount > maxThreads) {
				blockCount = maxThreads;
			}
			Log.d(TAG, "Download: " + info.id + " start:" + blockCount
					+ " threads");
			for (int i = 0; i < blockCount; i++) {

				// Equal shares with the remainder going to the last range. For 1000001 bytes in 3
				// ranges, the ranges start at 0, 333333 and 666666, with lengths 333333, 333333
				// and 333335.
				long startPoint = (fileLength / blockCount) * i;
				long totalBytes = i == blockCount - 1 ? fileLength
						- ((fileLength / blockCount) * i) : fileLength
						/ blockCount;

				// The row is inserted first so the range can carry its row id.
				long insertId = insertBlock(info.id, startPoint, totalBytes);
				DownloadBlock block 
					= new DownloadBlock(this, startPoint, 0, totalBytes, (int)insertId);
				
				blocks.add(block);

				BaseDownloadThread worker;
				if (i == 0){
					// Worker 0 already exists from startDownload and is reused; ranges 1 and up
					// get new workers.
					worker = workers.get(0);
				}else{
					worker = createWorker(i);
					workers.put(i, worker);
					clock.setWorkerThread(worker);
				}
				
				worker.setUrl(info.uri);
				worker.setRequestHeaders(info.requestHeaders);
				worker.sendMessage(3);
			}
			
			// Always 0 at this point, since currentBytes was reset above.
			long totalLen = currentBytes;

			ContentValues values = new ContentValues();
			values.put("_data", target);

			if (tag != null && !TextUtils.isEmpty(tag)) {
				values.put("etag", tag);
			}
			if (mimeType != null && !TextUtils.isEmpty(mimeType)){
				values.put("mimetype", mimeType);
			}
			
			values.put("current_bytes", totalLen);
			values.put("total_bytes", fileLength);
			context.getContentResolver().update(info.getDownloadUri(), values, null,
					null);
			
			pauseDownload();
		} catch(FileNotFoundException e){
			e.printStackTrace();
			reportError(491, e.getMessage());
		}catch (DownloadException e) {
			e.printStackTrace();
			reportError(e.statusCode, e.getMessage());
		}
	}
    
    /**
     * Clears pauseRequested first, so a failed check is not repeated on every write. State 1
     * passes. State 3 notifies with true and state 4 with false, both throwing 196; any other
     * state throws 498.
     */
    final void checkControl() throws DownloadException {
        int status = 196;
    	pauseRequested = false;
        int networkState = info.checkNetwork();
        if (networkState != 1) {
            if (networkState == 3) {
                info.notifyPausedForSize(true);
            } else if (networkState == 4) {
                info.notifyPausedForSize(false);
            } else {
                status = 498;
            }
            throw new DownloadException(status,
                    DownloadInfo.networkErrorMessage(networkState));
        }
    }

    
	@Override
	public final void onStatus(int threadId, int msg,
			int statusCode, String errorMsg) {

		// Message 5 is a finished range, 6 a stop, 7 an error, and 2 carries a statusCode where
		// anything but 200 counts as failure; other codes are ignored.
		if(msg == 5){
			synchronized (blocks) {
				Log.v(TAG, "Download: " + info.id + " Thread: "
						+ threadId + " download finished");

				int blockCount = blocks.size();
				for (int i = 0; i < blockCount; i++) {
					DownloadBlock block = blocks.get(i);
					if (block.active && block.state == threadId) {
						
						long totalBytes = block.length;
						long downloadedBytes = block.end;
						// A range that ended short lowers the download's total by the gap. For
						// example, a total of 1000000 with a 300000 range ending at 290000 becomes
						// 990000.
						if (downloadedBytes < totalBytes) {
							ContentValues newValues = new ContentValues();
							newValues.put("total_bytes", 
									info.totalBytes - (totalBytes - downloadedBytes));
							resolver.update(info.getDownloadUri(), newValues, null, null);
						}
						
						// The row is closed with downloaded equal to total, so tryResume treats it
						// as finished.
						ContentValues values = new ContentValues();
						
						values.put("downloaded_bytes", downloadedBytes);
						values.put("total_bytes" , downloadedBytes);
						resolver.update(DownloadContract.THREADS_URI, values,
								"id = " + block.retryCount, null);
						
						blocks.remove(i);
						break;
					}
				}
				
				// Called while still holding the blocks lock, which assignBlock relies on since it
				// reads and changes blocks without locking.
				if(!assignBlock(threadId)){
					removeWorker(threadId);
				}
		
				if (allBlocksDone()) {
					try {
						if (outputFile != null) {
							outputFile.close();
							outputFile = null;
						}
					} catch (IOException e) {
						Log.v(TAG,
								"exception when closing the file after download : "
										+ e);
					}
					
					File tmpFile = new File(tempFilename);
					if (tmpFile.exists()) {
						// A failed rename reports 492 and returns before the sync and the success
						// report.
						if (!tmpFile.renameTo(new File(info.fileName))) {
							reportError(492, "failed to rename the downloaded file");
							return;
						}
					}

					// The final file is opened in append mode only to fsync it; sync or close
					// errors are logged and success is still reported.
					FileOutputStream downloadedFileStream = null;
					String filename = info.fileName;
					try {
						downloadedFileStream = new FileOutputStream(filename, true);

						downloadedFileStream.getFD().sync();

					}catch (FileNotFoundException e) {
						Log.w(TAG, "file " + filename + " not found: " + e);
					} catch (SyncFailedException e) {
						Log.w(TAG, "file " + filename + " sync failed: " + e);
					} catch (IOException e) {
						Log.w(TAG, "IOException trying to sync " + filename + ": " + e);
					} catch (RuntimeException e) {
						Log.w(TAG, "exception while syncing file: ", e);
					} finally {
						if(downloadedFileStream != null) {
							try {
								downloadedFileStream.close();
							} catch (IOException e) {
								Log.w(TAG, "IOException while closing synced file: ", e);
							} catch (RuntimeException e) {
								Log.w(TAG, "exception while closing file: ", e);
							}
						}
					}
					
					

					// Success goes through the same path with status 200 and no message.
					reportError(200, null);
				}
			}
		}else if(msg == 6 || msg == 7){

            	String msgName = "stoped";
            	if(msg == 7){
            		msgName = "error";
            	}
            	
                Log.v(TAG, "Download: " + info.id + " Thread: "
                        	+ threadId + " download " + msgName);
                
	

            	// Ranges owned by the stopped worker are released so getBlock can hand them out
            	// again.
            	synchronized(blocks) {
		            int blockCount = blocks.size();
		            for (int i = 0; i < blockCount; i++) {
		                DownloadBlock block = blocks.get(i);
		                if (block.state == threadId && block.active) {
		                    block.setState(false, threadId);
		                }
		            }
	            }

	            // Workers end on their own threads: only the one that removes the last worker goes on.
	            boolean lastWorker;
	            // Requiring a non-null worker means a repeated report from an already removed
	            // worker cannot count as the last one.
	            synchronized (workers) {
	            BaseDownloadThread worker = workers.get(threadId);
	            if (worker != null) {
	            	worker.sendMessage(8);
	                workers.remove(threadId);
	            }
	            lastWorker = worker != null && !hasWorkers();
	            }
	            if (lastWorker) {
	            	
	            	boolean pauseByAppOrCanceled = false;
	            	boolean retried = false;
	            	JSONObject extraObj = null;
	            	// Defaults to 3, which means no automatic retry when extra is null; a parsed
	            	// extra without the key starts at 0.
	            	int retryTimes = 3;
	            	
	                // Owner pause and cancel replace the worker's status. Cancel is checked
	                // second, so it wins if both are set.
	                synchronized (info) {
	                    if (info.control == 1) {
	                    	pauseByAppOrCanceled = true;
	                        statusCode = 193;
	                        errorMsg = "download paused by owner";
	                    }

	                    if (info.status == 490) {
	                    	pauseByAppOrCanceled = true;
	                    	statusCode = 490;
	                        errorMsg = "download canceled";
	                    }
	                    
	                    if(info.extra != null){
		                    try {
			                    extraObj = new JSONObject(info.extra);
		    					retryTimes = extraObj.optInt("external_auto_retry_times", 0);
		    				} catch (JSONException e1) {
		    				}

	                    }
                    }
	                
	                // For example, a stored count of 1 becomes 2 and the download goes back to
	                // DownloadQueue without reportError; once the count reaches 3, reportError is
	                // used.
	                if(pauseByAppOrCanceled == false &&
	                		retryTimes < 3 &&
	                		extraObj != null && resolver != null) {
	                	
	                	retried = true;
	                	try {
		                	extraObj.put("external_auto_retry_times", ++retryTimes);
		                	ContentValues values = new ContentValues();
		            		values.put("extra", extraObj.toString());
		                	resolver.update(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, info.id),
		                			values, null, null);
		            		DownloadQueue.getInstance().onFinished(info.id);
	                	} catch (JSONException e) {
	    	                // A failed JSON update falls through to reportError.
	    	                retried = false;
						}
	                }
	                
	                if(pauseByAppOrCanceled || retried == false) {
	                  reportError(statusCode, errorMsg);
	                }
	            }
		}else if(msg == 2){
			// A result of 200 needs no action here.
			if(statusCode != 200){
				removeWorker(threadId);

				JSONObject extraObj = null;
				int retryTimes = 3;
				String nextUrl = null;
				String nextFormat = null;
				if(info.extra != null){
					try {
						extraObj = new JSONObject(info.extra);
						retryTimes = extraObj.optInt("external_auto_retry_times", 0);
						JSONArray urls = extraObj.optJSONArray("external_download_urls");
						JSONArray formats = extraObj.optJSONArray("external_download_format");
						// switch to the url that follows the current one, if there is one
						if (urls != null) {
							int length = urls.length();
							// Matching ignores case. With urls [a, b, c], current b gives c and
							// formats[2], while current c or a URI not in the list gives none. A
							// missing formats array throws inside the loop; the catch keeps the
							// already set nextUrl but clears nextFormat.
							if (!urls.optString(length - 1).equalsIgnoreCase(info.uri)) {
								for (int i = 0; i < length - 1; i++) {
									if (urls.optString(i).equalsIgnoreCase(info.uri)) {
										nextUrl = urls.optString(i + 1);
										nextFormat = formats.optString(i + 1);
										break;
									}
								}
							}
						}
					} catch (Exception e) {
						nextFormat = null;
					}
				}

				if (!TextUtils.isEmpty(nextUrl) && !TextUtils.isEmpty(info.fileName) && resolver != null) {
					ContentValues values = new ContentValues();
					values.put("uri", nextUrl);
					String fileName = info.fileName;
					if (nextFormat != null) {
						// The text from the last dot onward is replaced, so nextFormat must carry
						// its own separator. A name with no dot after the first character gets
						// nextFormat appended.
						values.put("_data", fileName.lastIndexOf(".") > 0
								? fileName.substring(0, fileName.lastIndexOf(".")) + nextFormat
								: fileName + nextFormat);
					}
					resolver.update(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, info.id),
							values, null, null);
					// The row now points at the next URL and the queue is told; no error is
					// reported for this failure.
					DownloadQueue.getInstance().onFinished(info.id);
				} else {
					boolean retried = false;
					// Same retry counter as in the stop path, capped below 3.
					if (extraObj != null && retryTimes < 3 && resolver != null) {
						try {
							extraObj.put("external_auto_retry_times", ++retryTimes);
							ContentValues values = new ContentValues();
							values.put("extra", extraObj.toString());
							resolver.update(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, info.id),
									values, null, null);
							DownloadQueue.getInstance().onFinished(info.id);
							retried = true;
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (!retried) {
						reportError(statusCode, errorMsg);
					}
				}
			}
		}
	}
	
	/**
	 * Caller must hold the blocks lock. Returns true after sending the worker message 3, either
	 * for a free unfinished range or after splitting a running one. Returns false when nothing is
	 * left worth splitting, and the caller then removes the worker.
	 */
	private boolean assignBlock(int workerId){
		int blocksSize = blocks.size();
		
        for (int i = 0; i < blocksSize; i++) {
            DownloadBlock ablo = blocks.get(i);
            
            if (!ablo.active) {
				long end = ablo.end;
				long totalBytes = ablo.length;
				if (totalBytes <= 0 || end < totalBytes) {
					BaseDownloadThread worker = workers.get(workerId);
					worker.setUrl(info.uri);
					worker.setRequestHeaders(info.requestHeaders);
					worker.sendMessage(3);

					Log.d(TAG, "Download: " + info.id
							+ " Thread: " + workerId
							+ " start a new block download");
					return true;
				} else {
					// Inactive ranges that are already complete are pruned; i-- keeps the index on
					// the element that moved into this slot.
					blocks.remove(i--);
					blocksSize--;
				}
            }
		}


		int bIdx = -1;
		long maxLength = 0;

		// Looks for the active range with the most bytes left, considering only ranges of known
		// length.
		for (int i = 0; i < blocksSize; i++) {
			DownloadBlock block = blocks.get(i);
			if (block.active) {
				long end = block.end;
				long totalBytes = block.length;
				if (totalBytes > 0 && maxLength < totalBytes - end) {
					maxLength = totalBytes - end;
					bIdx = i;
				}
			}
		}

		// split the largest remaining block when more than 256 KiB are left
		if (bIdx != -1 && maxLength > 262144L) {
			DownloadBlock block = blocks.get(bIdx);

			long startPoint = block.start;
			long totalBytes = block.length;

			Log.v(TAG, "reArrangeThreadDownload threadid:"
					+ block.state + "_" + workerId + " start:" + startPoint
					+ " totalByts:" + totalBytes + " longestLength" + maxLength);

			// The running range keeps its first part plus half of what remains. For example, start
			// 0, length 1000000 and 200000 done leave 800000, so the length becomes 600000 and a
			// new range starts at 600000 with 400000 bytes.
			block.length = totalBytes - maxLength / 2;
			
			BaseDownloadThread wThread = workers
					.get(block.state);
			// The owning worker is told its shortened total so it stops at the new boundary.
			wThread.setTotalBytes(block.length);
			Log.d(TAG, "Download: " + info.id + " Thread: "
					+ block.state + " reset total bytes: "
					+ block.length);

			ContentValues values = new ContentValues();
			values.put("total_bytes",
					block.length);
			resolver.update(DownloadContract.THREADS_URI,
					values, "id = ?",
					new String[] { String.valueOf(block.retryCount) });

			long insertId = insertBlock(info.id,
					startPoint + block.length, totalBytes - block.length);
			
			DownloadBlock nBlock = new DownloadBlock(this, startPoint
					+ block.length, 0, totalBytes - block.length,
					(int) insertId);
			// The new range is appended and the requesting worker is sent message 3, just as for a
			// free range.
			blocks.add(nBlock);

			BaseDownloadThread worker = workers
					.get(workerId);
			worker.setUrl(info.uri);
			worker.setRequestHeaders(info.requestHeaders);
			worker.sendMessage(3);

			Log.d(TAG, "Download: " + info.id + " Thread: "
					+ workerId + " start a new block download");

			return true;
		}
		
		return false;
	}
	
	/**
	 * Inserts a range row with nothing downloaded yet. Returns the row id parsed from the last
	 * path segment of the inserted row's URI.
	 */
	private long insertBlock(long downloadId, long start, long length) {
		ContentValues values = new ContentValues();

		values.put("download_id", downloadId);
		values.put("start_address", start);
		values.put("downloaded_bytes", 0L);
		values.put("total_bytes", length);
		return Long.parseLong(resolver.insert(DownloadContract.THREADS_URI,
				values).getLastPathSegment());
	}
	
	/**
	 * The worker is sent message 8 before it is dropped from the map.
	 */
	private void removeWorker(int workerId) {
		synchronized (workers) {
		BaseDownloadThread worker = workers.get(workerId);
		if (worker != null) {
			worker.sendMessage(8);
			workers.remove(workerId);
		}
		}
	}

	
	/**
	 * True when no range is left; re-entering the blocks monitor is allowed because Java locks are
	 * reentrant.
	 */
	private boolean allBlocksDone(){
		boolean result = false;
		synchronized(blocks) {
			if (blocks.size() > 0){
				result = false;
			}else{
				result = true;
			}
		}
		
		return result;
	}
	
	private boolean hasWorkers(){
		boolean result = false;
		synchronized(workers) {
			if (workers.size() > 0){
				result = true;
			}else{
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Despite the name, this reports every outcome, 200 included, as message 3 with the code in
	 * arg1 and the text in obj. It does nothing before the handler exists.
	 */
	final void reportError(int code, String errorMsg){
		if(handler != null){

		    active = true;
	    	Message status = handler.obtainMessage(3);
	    	status.arg1 = code;
	    	status.obj = errorMsg;
	    	handler.sendMessage(status);
		}
	}
	
	@Override
	public final BlockRange getBlock(int workerId){
		BlockRange range = null;
		synchronized (this.blocks) {
			int blockCount = blocks.size();
			for (int i = 0; i < blockCount; i++) {
				DownloadBlock block = blocks.get(i);
				if(block.active == false){
					long end = block.end;
					long totalBytes = block.length;
					if(totalBytes <= 0 || end < totalBytes){
						range = new BlockRange();
						block.setState(true, workerId);
						
						range.start = block.start + end;
						range.length = totalBytes > 0 ? totalBytes - end : totalBytes;
						break;
					}
				}
			}
		}
		
		return range;
	}
}
