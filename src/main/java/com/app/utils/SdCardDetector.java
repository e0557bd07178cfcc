/*
 * Finds readable mount paths of removable card storage other than the primary external storage.
 * getSdCardPaths first requires a sysfs mmcblk device with a device/scr entry. It then merges
 * candidates from three sources: the external cache directories, the output of the mount command
 * and a lookup from sysfs into mountinfo. Finally it filters the merged candidates. The helpers
 * keep no state, so each call reads the system again.
 */
package com.app.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SD卡检测
 */
public final class SdCardDetector {

	/**
	 * 是否存在mmcBlck设备
	 *
	 * @return true为存在
	 */
	private static boolean hasMmcBlockDevice() {
		boolean result = false;
		try {
			File sblockFile = new File("/sys/class/block/");
			// Matches block device names of mmcblk plus one digit; the first one with a device/scr
			// entry sets the result and ends the search, and any exception leaves it false.
			RegexFilenameFilter filter = new RegexFilenameFilter("mmcblk\\d$");
			File[] mmcFiles = sblockFile.listFiles(filter);
			if (mmcFiles != null) {
				for (File mmcFile : mmcFiles) {
					File checkFile = new File(mmcFile, "device/scr");
					if (checkFile.exists()) {
						result = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			// eat it
		}

		return result;
	}

	/**
	 * 检测SD卡路径
	 *
	 * @return sd卡路径
	 */
	public static Set<String> getSdCardPaths(Context context) {
		Set<String> sdCardList = new HashSet<String>();
		// Without such a device no source is consulted and the set comes back empty.
		if (!hasMmcBlockDevice()) {
			return sdCardList;
		}

		List<String> pathList = new ArrayList<String>();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			List<String> sdCardRoots = getExternalCacheDirRoots(context);
			if (sdCardRoots != null) {
				pathList.addAll(sdCardRoots);
			}
		}

		pathList.addAll(getMountedSdPaths());
		try {
			String sdCardPath = getMountPointOfSdCard();
			if (!TextUtils.isEmpty(sdCardPath)) {
				pathList.add(sdCardPath);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		String externalDir = Environment.getExternalStorageDirectory().getPath();
		for (String sdCardPath : pathList) {
			if (sdCardPath == null) {
				continue;
			}

			// Candidates equal to the primary external path, or contained in it as a substring,
			// are dropped: with /storage/emulated/0 as primary, /storage is skipped while
			// /storage/sdcard1 stays.
			if (externalDir.equalsIgnoreCase(sdCardPath) || externalDir.contains(sdCardPath)) {
				continue;
			}

			File sdCardFile = new File(sdCardPath);
			// The HashSet drops a path found by more than one source.
			if (sdCardFile.isDirectory() && sdCardFile.exists() && sdCardFile.canRead() && !sdCardFile.isHidden()) {
				sdCardList.add(sdCardPath);
			}
		}

		return sdCardList;
	}

	private static String getMountPointOfSdCard() throws IOException {
		String sdCardPath = null;
		File sysBlockDir = new File("/sys/class/block/");
		RegexFilenameFilter nameFilter = new RegexFilenameFilter("mmcblk\\d$");

		File[] files = sysBlockDir.listFiles(nameFilter);
		String mmcName = null;

		// Takes the first mmcblk entry having device/scr, the same test hasMmcBlockDevice applies.
		for (File file : files) {
			Log.d("SDCARD", file.getAbsolutePath());
			File scrFile = new File(file, "device/scr");
			if (scrFile.exists()) {
				mmcName = file.getName();
				Log.d("SDCARD", file.getName());
				break;
			}
		}

		if (mmcName != null) {
			File partiionInfo = sysBlockDir;

			nameFilter = new RegexFilenameFilter(mmcName + "p\\d+");
			File[] blocks = partiionInfo.listFiles(nameFilter);

			// Only the first partition in the listing is used; the first line of its dev file is
			// the device number in major:minor form.
			if (blocks.length > 0) {
				Log.d("SDCARD", blocks[0].getAbsolutePath());
				FileInputStream fis = null;
				File devFile = new File(blocks[0], "dev");
				BufferedReader buffFile = null;
				String line = null;

				if (devFile.exists()) {
					fis = new FileInputStream(devFile);
					try {
						line = new BufferedReader(new InputStreamReader(fis)).readLine();
					} finally {
						fis.close();
					}
				}

				Log.d("SDCARD", line);
				if (line != null) {
					Log.d("SDCARD", line);
					File file = new File("/proc/self/mountinfo");
					if (file.exists()) {
						fis = new FileInputStream(file);
						buffFile = new BufferedReader(new InputStreamReader(fis));

						try {
							String mountLine;
							while ((mountLine = buffFile.readLine()) != null) {
								// Mountinfo fields are whitespace separated: for a line like '36
								// 25 9:3 / /mnt/ext rw ...', parts[2] is the device number '9:3'
								// and parts[4] the mount point '/mnt/ext'; lines with fewer than
								// seven fields are skipped.
								String[] parts = mountLine.split("\\s+");

								if (parts.length <= 6) {
									continue;
								}

								if (parts[2].trim().equalsIgnoreCase(line)) {
									// Secure-container mounts of the same device are skipped, and
									// since the loop never stops early, the last matching line
									// wins.
									if (parts[4].contains(".android_secure") || parts[4].contains("asec")) {
										continue;
									}

									sdCardPath = parts[4];
									Log.d("SDCARD", parts[4]);
								}
							}
						} finally {
							buffFile.close();
						}
					}
				}
			}
		}

		return sdCardPath;
	}

	@TargetApi(11)
	private static List<String> getExternalCacheDirRoots(Context context) {
		// Index 0 of this array is the primary volume and later entries are secondary volumes; an
		// entry is null while its volume is unavailable.
		File[] fileList = ContextCompat.getExternalCacheDirs(context);
		List<String> rootPathList = null;

		if (fileList != null && fileList.length != 0) {
			// With a single entry, its root is used only when it is mounted and not emulated;
			// otherwise null is returned.
			if (fileList.length == 1) {
				if (fileList[0] == null) {
					return rootPathList;
				}

				String curState = EnvironmentCompat.getStorageState(fileList[0]);
				if (!"mounted".equals(curState)) {
					return rootPathList;
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					if (Environment.isExternalStorageEmulated()) {
						return rootPathList;
					}
				}
			}

			rootPathList = new ArrayList<>();
			if (fileList.length == 1) {
				rootPathList.add(getRootMountPath(fileList[0]));
			}

			// With several entries index 0 is never added: [primary, card] yields only the card's
			// root, if its state is mounted; an empty list becomes null below.
			for (int i = 1; i < fileList.length; i++) {
				File curFile = fileList[i];
				if (curFile == null) {
					continue;
				}

				String curState = EnvironmentCompat.getStorageState(curFile);

				if (!"mounted".equals(curState)) {
					continue;
				}

				rootPathList.add(getRootMountPath(fileList[i]));
			}

			rootPathList = rootPathList.isEmpty() ? null : rootPathList;
		}

		return rootPathList;
	}

	private static String getRootMountPath(File externalCacheDir) {
		if (externalCacheDir != null) {
			// Climbs parent directories while they report the same total space, taking that as the
			// same filesystem: /mnt/ext/Android/data/pkg/cache climbs to /mnt/ext when /mnt
			// reports a different total.
			long rootPathTotalSpace = externalCacheDir.getTotalSpace();
			do {
				File parent = externalCacheDir.getParentFile();
				if (parent != null && parent.getTotalSpace() == rootPathTotalSpace) {
					externalCacheDir = parent;
				} else {
					break;
				}
			} while (true);

			return externalCacheDir.getAbsolutePath();
		}

		return null;
	}

	private static List<String> getMountedSdPaths() {
		List<String> result = new ArrayList<String>();

		try {
			// Keeps the second space-separated field of each mount line naming a known card mount,
			// if it is a directory: '/dev/block/vold/x /mnt/extSdCard vfat ...' gives
			// /mnt/extSdCard. Any exception ends the scan but keeps the paths already found.
			Process mount = Runtime.getRuntime().exec("mount");
			InputStream is = mount.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr);
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					Log.d("SSS", line);
					if (line.contains("extSdCard") || line.contains("sdcard1") || line.contains("ext_card") || line.contains("MicroSD") || line.contains("emulated/1")) {
						String[] arr = line.split(" ");
						String path = arr[1];
						File file = new File(path);
						if (file.isDirectory()) {
							result.add(path);
						}
					}
				}
			} finally {
				isr.close();
				mount.destroy();
			}
		} catch (Exception e) {
		}

		return result;
	}
}
