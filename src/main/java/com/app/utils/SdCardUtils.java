/*
 * Copies files and directory trees to storage reached through a document tree URI saved in the
 * default preferences, and maps that URI to a file-system path. copyPath checks the source and
 * recurses over directories, while copyFile streams the bytes. Both get their destination from
 * getDocumentFile, which walks the tree from its root and creates missing entries.
 * getPathFromTreeUri and getVolumePath turn the tree's volume id into a mount path, so a File path
 * can be matched against the tree root. Copying requires API 21.
 */
package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.support.v4.provider.DocumentFile;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * SdCard Utils
 */
public final class SdCardUtils {

	/**
	 * Get the stored SdCard path
	 *
	 * @param context context
	 * @return sd card path
	 */
	public static String getSdCardPath(Context context) {
		// Reads a preference file separate from the one holding the tree URI; a missing entry
		// gives an empty string and a null context gives null.
		if (context == null) {
			return null;
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("sdcard", Context.MODE_PRIVATE);
		return sharedPreferences.getString("sd_card_path", "");
	}

	public static Uri getTreeUri(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String uriString = sharedPreferences.getString("treeUri", "");

		// An unset or empty value gives null, which makes getDocumentFile return null and so makes
		// every copy fail.
		return !TextUtils.isEmpty(uriString) ? Uri.parse(uriString) : null;
	}

	/**
	 * Copies a file or a directory into dstDir through the stored document tree.
	 */
	public static boolean copyPath(Context context, String srcPath, String dstDir) {
		boolean result = false;

		if (!TextUtils.isEmpty(srcPath) &&
				!TextUtils.isEmpty(dstDir) &&
				SdCardUtils.supportsDocumentTree()) {
			// The name runs from the last slash, slash included: '/sdcard/a.mp3' gives '/a.mp3',
			// which File(dstDir, name) still joins as dstDir/a.mp3.
			String fileName = srcPath.substring(srcPath.lastIndexOf("/"), srcPath.length());

			if (!TextUtils.isEmpty(fileName)) {
				File srcFile = new File(srcPath);
				File dstFile = new File(dstDir, fileName);

				if (srcFile.exists() && srcFile.canRead()) {
					if (srcFile.isFile() && srcFile.canRead()) {
						if (!SdCardUtils.copyFile(context, srcFile, dstFile)) {
							return result;
						}
					} else if (srcFile.isDirectory() && srcFile.canRead()) {
						// An empty or unlistable directory returns false before anything is
						// created.
						String[] filePaths = srcFile.list();

						if (filePaths == null || filePaths.length == 0) {
							return result;
						}

						String subDir = dstDir + srcPath.substring(srcPath.lastIndexOf("/"), srcPath.length());
						int fileCount = filePaths.length;

						// dstDir is resolved as a directory, and created along the tree if
						// missing; the new subdirectory takes the source's last path segment as
						// its name.
						DocumentFile documentFile = getDocumentFile(context, new File(dstDir), true);
						DocumentFile documentFile2 = documentFile == null ? null : documentFile.createDirectory(srcPath.substring(srcPath.lastIndexOf("/") + 1, srcPath.length()));

						if (documentFile2 == null || !documentFile2.exists() || !documentFile2.isDirectory()) {
							return result;
						}

						// Example: '/sdcard/album' holding a.mp3 and b.mp3, copied into
						// '/card/Music', creates 'album' there and then calls
						// copyPath('/sdcard/album/a.mp3', '/card/Music/album'); child results are
						// ignored, so a failed child still leaves true.
						for (int i = 0; i < fileCount; i++) {
							copyPath(context, srcPath + "/" + filePaths[i], subDir);
						}
					}

					// At this point true means the source was either a file that was copied or a
					// non-empty directory that was created at the destination.
					result = true;
				}
			}
		}

		return result;
	}

	private static boolean copyFile(Context context, File srcFile, File dstFile) {
		boolean result = false;

		if (SdCardUtils.supportsDocumentTree()) {
			// Resolves the destination through the tree, creating it and any missing parent
			// directories; an existing entry with the same name is reused and written through its
			// URI.
			DocumentFile documentFile = getDocumentFile(context, dstFile);
			FileInputStream fileInputStream = null;
			OutputStream outPut = null;

			if (documentFile != null) {
				try {
					fileInputStream = new FileInputStream(srcFile);
					outPut = context.getContentResolver().openOutputStream(documentFile.getUri());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					if (fileInputStream != null) {
						try {
							fileInputStream.close();
						} catch (IOException e2) {
							e2.printStackTrace();
						}
					}
				}
			}

			// Bytes are copied only when both streams opened, and result becomes true only after
			// the source has been read to end of stream.
			if (documentFile != null && fileInputStream != null && outPut != null) {
				byte[] buffer = new byte[4096];
				try {
					int length;
					while ((length = fileInputStream.read(buffer)) != -1) {
						outPut.write(buffer, 0, length);
					}
					result = true;
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						fileInputStream.close();
						outPut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return result;
	}

	/**
	 * Walks the stored document tree down to the given file, creating missing
	 * directories on the way and the file itself as the last segment.
	 */
	private static DocumentFile getDocumentFile(Context context, File file) {
		return getDocumentFile(context, file, false);
	}

	/**
	 * Same walk as above; when isDirectory is set, a missing last segment is created as a directory.
	 */
	private static DocumentFile getDocumentFile(Context context, File file, boolean isDirectory) {
		DocumentFile documentFile = null;
		Uri treeUri = getTreeUri(context);

		if (treeUri != null) {
			String path;

			try {
				// The canonical form resolves symlinks and '..', which lets it be compared with
				// the tree root as a plain string.
				path = file.getCanonicalPath();
			} catch (IOException e) {
				return documentFile;
			}

			String rootPath = getPathFromTreeUri(context, treeUri);
			String pathExcludingTreeRoot;

			// The tree root must be resolved and a prefix of the canonical path, otherwise null is returned.
			if (rootPath != null && !File.separator.equals(rootPath) && path.startsWith(rootPath)) {
				pathExcludingTreeRoot = rootPath;
			} else {
				pathExcludingTreeRoot = null;
			}

			if (pathExcludingTreeRoot != null) {
				// documentFile is set only on API 21 and later, while the walk below dereferences
				// it, so callers must check supportsDocumentTree first, as both copy methods do.
				if (Build.VERSION.SDK_INT >= 21) {
					documentFile = DocumentFile.fromTreeUri(context, treeUri);
				}

				// A path equal to the root skips the walk and returns the tree root itself;
				// otherwise the root and one separator are cut, so root '/storage/card' and
				// '/storage/card/Music/a.mp3' give the segments Music and a.mp3.
				if (pathExcludingTreeRoot.length() + 1 <= path.length()) {
					String relativePath = path.substring(pathExcludingTreeRoot.length() + 1);

					if (!TextUtils.isEmpty(relativePath)) {
						String[] pathSegments = relativePath.split("\\/");
						int length = pathSegments.length;

						for (int i = 0; i < length; i++) {
							String pathSegment = pathSegments[i];
							// Each segment lists the current directory's children and matches one
							// by exact name; a failed create ends the walk with null.
							DocumentFile[] documentFiles = documentFile.listFiles();

							DocumentFile documentFile2 = null;

							int length2 = documentFiles.length;
							for (int j = 0; j < length2; j++) {
								DocumentFile documentFile3 = documentFiles[j];
								if (pathSegment.equals(documentFile3.getName())) {
									documentFile2 = documentFile3;
									break;
								}
							}

							if (documentFile2 == null) {
								// Unless isDirectory is set, the last segment goes through createFile,
								// with an empty MIME type. Earlier missing segments go through the other call.
								if (i < length - 1 || isDirectory) {
									documentFile2 = documentFile.createDirectory(pathSegments[i]);
								} else {
									documentFile2 = documentFile.createFile("", pathSegments[i]);
								}
							}

							documentFile = documentFile2;
							if (documentFile == null) {
								break;
							}
						}
					}
				}
			}
		}

		return documentFile;
	}

	public static String getPathFromTreeUri(Context context, Uri treeUri) {
		if (treeUri == null) {
			return null;
		}

		String volumePath = null;
		// A tree document id has the form volume:relative path, for example 'primary:Music'.
		String[] split = DocumentsContract.getTreeDocumentId(treeUri).split(":");

		if (split.length > 0) {
			volumePath = split[0];
		}

		volumePath = getVolumePath(context, volumePath);
		String result;

		// An unresolved volume yields '/', which getDocumentFile rejects as a tree root.
		if (volumePath == null) {
			result = File.separator;
		} else {
			if (volumePath.endsWith(File.separator)) {
				volumePath = volumePath.substring(0, volumePath.length() - 1);
			}

			split = DocumentsContract.getTreeDocumentId(treeUri).split(":");
			String filePath;

			// 'primary:' splits into a single element because trailing empty strings are dropped,
			// so filePath becomes '/', is trimmed to empty and leaves the bare volume path;
			// 'primary:Music' on '/storage/emulated/0' gives '/storage/emulated/0/Music'.
			if (split.length >= 2 && split[1] != null) {
				filePath = split[1];
			} else {
				filePath = File.separator;
			}

			if (filePath.endsWith(File.separator)) {
				filePath = filePath.substring(0, filePath.length() - 1);
			}

			if (filePath.length() > 0) {
				if (filePath.startsWith(File.separator)) {
					volumePath = volumePath + filePath;
				} else {
					volumePath = volumePath + File.separator + filePath;
				}
			}

			result = volumePath;
		}

		return result;
	}

	private static String getVolumePath(Context context, String volumeId) {
		String result = null;

		if (Build.VERSION.SDK_INT < 21) {
			return result;
		} else {
			// StorageManager.getVolumeList and StorageVolume's getUuid, getPath and isPrimary are
			// reached by reflection; any failure falls through to null.
			try {
				StorageManager storageManager = (StorageManager) context.getSystemService("storage");
				Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
				Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
				Method getUuid = storageVolumeClazz.getMethod("getUuid");
				Method getPath = storageVolumeClazz.getMethod("getPath");
				Method isPrimary = storageVolumeClazz.getMethod("isPrimary");
				Object result2 = getVolumeList.invoke(storageManager);
				int length = Array.getLength(result2);

				for (int i = 0; i < length; i++) {
					Object storageVolumeElement = Array.get(result2, i);
					String uuid = (String) getUuid.invoke(storageVolumeElement);
					// The id 'primary' matches the primary volume, and any other id must equal a
					// volume's UUID.
					if ((Boolean) isPrimary.invoke(storageVolumeElement) && "primary".equals(volumeId)) {
						return (String) getPath.invoke(storageVolumeElement);
					}

					if (uuid != null && uuid.equals(volumeId)) {
						return (String) getPath.invoke(storageVolumeElement);
					}
				}
			} catch (Exception e) {
			}
		}

		return result;
	}

	public static boolean supportsDocumentTree() {
		// Document tree URIs became available in API 21.
		return Build.VERSION.SDK_INT >= 21;
	}
}
