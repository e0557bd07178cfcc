/*
 * Moves one path in the background: it copies the source through SdCardUtils.copyPath, deletes the
 * source only when the copy reports success, then asks the media scanner to index the new path.
 * doInBackground returns the Boolean outcome, but onPostExecute ignores it.
 */
package com.app.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.fw.basemodules.task.AsyncLoadTask;

import java.io.File;

public final class FileMoveTask extends AsyncLoadTask {
	private Context context;
	File file;
	private String sourcePath;
	private String targetDir;

	@Override
	protected final Object doInBackground(Object[] params) {
		return moveFile();
	}

	@Override
	protected final void onPostExecute(Object result) {
	}

	public FileMoveTask(Context context, String sourcePath, String targetDir) {
		this.context = context;
		this.sourcePath = sourcePath;
		this.targetDir = targetDir;
	}

	private Boolean moveFile() {
		boolean hasMove = false;

		file = new File(sourcePath);
		if (file.exists() && file.canRead()) {
			hasMove = SdCardUtils.copyPath(context, sourcePath, targetDir);
		}

		if (hasMove) {
			try {
				// Neither the delete result nor any exception in this block changes the returned
				// value, which reflects the copy alone.
				file.delete();
				String fileName = sourcePath.substring(sourcePath.lastIndexOf("/"), sourcePath.length());
				String movedFilePath = targetDir + File.separator + fileName;

				Context context = this.context;

				// From API 19 the path is scanned directly; older versions broadcast MEDIA_MOUNTED
				// for the file URI instead, a broadcast that from API 19 only the system may send.
				if (Build.VERSION.SDK_INT >= 19) {
					MediaScannerConnection.scanFile(context, new String[]{movedFilePath}, null, new ScanCompletionListener());
				} else {
					Uri localUri = Uri.fromFile(new File(movedFilePath));
					context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", localUri));
				}
			} catch (Exception e) {
			}
		}

		return hasMove;
	}
}
