/*
 * Receives the media scanner's completion callback for FileMoveTask and ignores the path and URI
 * it reports.
 */
package com.app.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

	@Override
	public final void onScanCompleted(String path, Uri uri) {
	}
}
