package com.app.utils;

import android.os.StatFs;
import android.text.TextUtils;

/**
 * StorageInfo
 */
public final class StorageInfo {
	/**
	 * Path the sizes were read for.
	 */
	public final String path;

	/**
	 * Storage flags, always 0.
	 */
	public final int flags;

	/**
	 * Total number of bytes supported by the file system.
	 */
	public long totalBytes;

	/**
	 * Number of bytes available to applications on the file system.
	 */
	public long availableBytes;

	/**
	 * Total number of bytes that are used.
	 */
	public long usedBytes;

	private StorageInfo(String path) {
		this.path = path;
		this.flags = 0;
	}

	/**
	 * Returns null for an empty path or when StatFs fails. Exceptions are printed, not thrown.
	 */
	public static StorageInfo forPath(String path) {
		StorageInfo storageInfo = null;

		try {
			if (!TextUtils.isEmpty(path)) {
				StorageInfo info = new StorageInfo(path);
				StatFs statFs = new StatFs(path);

				long blockSize = statFs.getBlockSize();
				long blockCount = statFs.getBlockCount();
				long freeBlocks = statFs.getAvailableBlocks();

				// The math is done in long: 4096-byte blocks × 7,812,500 blocks = 32,000,000,000
				// bytes, which is beyond int range.
				info.totalBytes = blockSize * blockCount;
				info.availableBytes = blockSize * freeBlocks;
				// Counts every block not available to apps, including blocks the file system
				// reserves, so used plus available equals total.
				info.usedBytes = (blockCount - freeBlocks) * blockSize;
				storageInfo = info;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return storageInfo;
	}
}
