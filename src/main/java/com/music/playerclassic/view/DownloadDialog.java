/*
 * Drives a bottom-sheet download dialog for a page. showSheet builds the views once and opens the
 * sheet in a loading state; showDownloadOptions then fills it from a ParseResult, or showEmpty
 * reports that there is nothing to download. The static startDownload names the file, packs the
 * result's URLs and metadata into a JSON extra, and inserts a row into the download provider. A
 * storage path popup with device and SD card rows is built in the constructor. Views and the
 * progress animator are shared fields, so showSheet must run before the other show methods, and
 * each show method ends the running animator before changing views.
 */
package com.music.playerclassic.view;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.utils.AppEvents;
import com.app.utils.BehaviorTracker;
import com.easy.downloader.StringIds;
import com.easy.downloader.core.DownloadHelper;
import com.easy.downloader.downloads.DownloadManager;
import com.easy.downloader.downloads.DownloadRequest;
import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.query.DownloadFinishedListener;
import com.easy.downloader.util.StorageUtils;
import com.easy.downloader.util.UrlUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.view.AdTopBannerStyleNoFlag;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.MyDownloadingActivity;
import com.music.playerclassic.parser.ParseResult;
import com.music.playerclassic.browser.BrowserFragment;
import com.music.playerclassic.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDialog {

	public Context context;
	public BottomSheetLayout bottomSheet;
	/**
	 * Peek translation used while loading; showSheet applies it before the loading state starts.
	 */
	public int initHeight;
	LayoutInflater inflater;
	
	public View contentView;

	public View sheetPeekView;
	public View pathLayout;
	public View urlLayout;
	public View loadingView;
	public View fileNameLayout;
	
	public View sdcardPathLayout;
	public View changePathButton;

	public View downloadButton;
	public View closeButton;
	public EditText fileNameInput;
	public TextView fileSizeText;

	private int selectFormatCalcLayout;
	private int videoFormatItemHeight;
	/**
	 * Height given to sheetPeekView once download options are shown.
	 */
	private int parseSuccessHeight;
	/**
	 * Peek translation applied to the sheet after a successful parse.
	 */
	private int parseSuccessSheetHeight;
	int maxSheetHeight;

	PopupWindow pathPopup;
	View pathView;
	TextView deviceSpaceText;
	TextView sdcardSpaceText;

	/**
	 * When this is 1, startDownload records its behavior event under "toplist"; any other value
	 * records it under "browser".
	 */
	public int mode;
	public ProgressWheel progressWheel;
    public View retryView;

	TextView titleText;
	ImageView thumbnailImage;
	public TextView durationText;
	public TextView sizeText;

	public ListView formatList;
	BrowserFragment host;
	int itemWidth;
	int itemHeight;

	/**
	 * Evaluated once when the class loads. The assertion checks in statusToFlag and startDownload
	 * run only when assertions are enabled for this class.
	 */
	private static final boolean assertionsDisabled =
			!DownloadDialog.class.desiredAssertionStatus();

	/**
	 * Only the storage path popup is built here. The sheet views used by the show methods are set
	 * by showSheet.
	 */
	public DownloadDialog(BrowserFragment host, BottomSheetLayout bottomSheetLayout) {
		// getActivity returns null for a detached fragment, and the inflater lookup below then
		// fails, so the host must be attached.
		this.context = host.getActivity();
		this.host = host;
		this.bottomSheet = bottomSheetLayout;
		inflater = LayoutInflater.from(this.context);

		// The popup content is inflated only once. Each storage row gets a listener that holds
		// this dialog.
		pathView = LayoutInflater.from(this.context).inflate(R.layout.pop_window_download_path, null);
		View deviceLayout = pathView.findViewById(R.id.device_layout);
		View sdcardLayout = pathView.findViewById(R.id.sdcard_layout);
		deviceSpaceText = (TextView)pathView.findViewById(R.id.device_available_space);
		sdcardSpaceText = (TextView)pathView.findViewById(R.id.sdcard_available_space);
		deviceLayout.setOnClickListener(new DeviceStorageClickListener(this));
		sdcardLayout.setOnClickListener(new SdCardClickListener(this));

		this.itemWidth = this.context.getResources().getDimensionPixelSize(
				R.dimen.music_item_width);
		this.itemHeight = this.context.getResources().getDimensionPixelSize(
				R.dimen.music_item_height);

		this.selectFormatCalcLayout = context.getResources().getDimensionPixelSize(R.dimen.dl_select_format_calculate_layout);
		this.videoFormatItemHeight = context.getResources().getDimensionPixelSize(R.dimen.dl_video_format_item_layout);

		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		this.initHeight = context.getResources().getDimensionPixelSize(R.dimen.dl_sheet_layout_init_height);
		this.parseSuccessHeight = context.getResources().getDimensionPixelSize(R.dimen.dl_parse_success_height);
		this.parseSuccessSheetHeight = context.getResources().getDimensionPixelSize(R.dimen.dl_sheet_layout_parse_success_height);
		// Screen height minus the title bar; for example, a 1920 px screen with a 144 px title bar
		// gives 1776.
		this.maxSheetHeight = screenHeight - context.getResources().getDimensionPixelSize(R.dimen.titlebar_height);
	}

	/**
	 * Builds the sheet's views and shows the sheet at its initial height in the loading state,
	 * until showDownloadOptions or showEmpty fills it.
	 */
	public final void showSheet() {
		// The views are built once and the same sheet view is shown again on later calls.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.dl_sheet_layout, bottomSheet, false);
			sheetPeekView = contentView.findViewById(R.id.sheet_peek_layout);
			pathLayout = contentView.findViewById(R.id.path_layout);
			urlLayout = contentView.findViewById(R.id.url_layout);
			loadingView = contentView.findViewById(R.id.parse_loading_layout);
			fileNameLayout = contentView.findViewById(R.id.file_name_layout);
			sdcardPathLayout = contentView.findViewById(R.id.sdcard_path_layout);
			changePathButton = contentView.findViewById(R.id.change_path_btn);
			downloadButton = contentView.findViewById(R.id.sheet_download_btn);
			closeButton = contentView.findViewById(R.id.sheet_close_btn);
			fileNameInput = (EditText) contentView.findViewById(R.id.file_name_input);
			fileSizeText = (TextView) contentView.findViewById(R.id.download_path_text);
			progressWheel = (ProgressWheel) contentView.findViewById(R.id.parse_progress_wheel);
			formatList = (ListView) contentView.findViewById(R.id.format_list);
			audioEmptyView = contentView.findViewById(R.id.audio_empty_layout);
			videoEmptyView = contentView.findViewById(R.id.video_empty_layout);
			optionList = (ListView) contentView.findViewById(R.id.option_list);
			sizeText = (TextView) contentView.findViewById(R.id.no_related_text);
			closeButton.setOnClickListener(new DismissKeyboardClickListener(this));
		}

		// Hides the URL and file name layouts that a previous result or showEmpty may have left
		// visible on the reused view.
		urlLayout.setVisibility(View.GONE);
		fileNameLayout.setVisibility(View.GONE);
		// A new sheet follows no download until its own download starts.
		downloadId = 0;
		// The sheet is opened before showLoadingState because that method does nothing unless the
		// sheet is showing.
		bottomSheet.showWithSheetView(contentView);
		bottomSheet.setPeekSheetTranslation(initHeight);
		bottomSheet.peekSheet(false);
		showLoadingState();
	}

	/**
	 * Shown when the page gives nothing to download; does nothing while the sheet is hidden.
	 */
	public final void showEmpty() {
		if (bottomSheet.isSheetShowing()) {
			cancelAnimation();
			loadingView.setVisibility(View.GONE);
			sheetPeekView.setVisibility(View.GONE);
			fileNameLayout.setVisibility(View.GONE);
			// Only the URL layout stays visible. pathLayout keeps the GONE state that
			// showLoadingState gave it.
			urlLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Acts only while bottomSheet.isSheetShowing() is true. It stops any running animation before
	 * switching to the loading view, whose wheel then runs towards 95 over 10 s until a result
	 * arrives.
	 */
	public final void showLoadingState() {
		if (bottomSheet.isSheetShowing()) {
			cancelAnimation();
			loadingView.setVisibility(View.VISIBLE);
			sheetPeekView.setVisibility(View.GONE);
			pathLayout.setVisibility(View.GONE);
			// The wheel is reset to 0 because the reused sheet view may still show the value from
			// the last load.
			progressWheel.setProgress(0);
			// The animation stops at 95, so the wheel never reads complete while the dialog is
			// still waiting for a result.
			animator = ValueAnimator.ofInt(0, 95);
			animator.setDuration(10000L);
			// The animator is kept in a field so that cancelAnimation can end it when any show
			// method switches state.
			animator.addUpdateListener(new ProgressAnimatorListener(this, progressWheel));
			animator.start();
		}
	}

	/**
	 * Fills the sheet from a parse result and does nothing for a null result or when
	 * bottomSheet.isSheetShowing() is false. With a parser it offers M4A audio and MPEG-4 video
	 * formats; without one it offers a direct download.
	 */
	public final void showDownloadOptions(final ParseResult parseResult) {
		String pagetitle = null;
		// This early return also skips cancelAnimation and the ad load, so the loading wheel keeps
		// running.
		if(parseResult == null || !bottomSheet.isSheetShowing()) {
			return ;
		}

		cancelAnimation();

		// When a parser is present, its title is used instead of the result's own title.
		if(parseResult.parser != null) {
			pagetitle = parseResult.parser.title;
		} else {
			pagetitle = parseResult.title;
		}

		sheetPeekView.setVisibility(View.VISIBLE);
		pathLayout.setVisibility(View.GONE);
		urlLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

		fileNameLayout.setVisibility(View.VISIBLE);
		// set fileName input
		fileNameInput.setText(pagetitle);
		fileNameInput.requestFocus();
		// Places the cursor at the end of the title; a 12-character title gives selection 12, so
		// typing appends to it.
		fileNameInput.setSelection(pagetitle.length());

		// an SD card path is known once it has been stored in the "sdcard" preferences
		final boolean showSdcard = context != null
				&& !TextUtils.isEmpty(context.getSharedPreferences("sdcard", Context.MODE_PRIVATE).getString("sd_card_path", ""));
		if(showSdcard) {
			sdcardPathLayout.setVisibility(View.VISIBLE);
			// The button is wired only when an SD card path is stored. Otherwise its listener is
			// cleared, so a listener set for an earlier result cannot open the popup.
			changePathButton.setOnClickListener(new PathPopupClickListener(this));
		} else {
			sdcardPathLayout.setVisibility(View.GONE);
			changePathButton.setOnClickListener(null);
		}

		final String dfDir = DownloadHelper.getInstance().getDownloadPath();
		String rootPath = Environment.getExternalStorageDirectory().getPath();
		String parentPath = null;
		parentPath = getDownloadDirectory(0);
		// The SD card label is used only when the downloader's path is set and differs, ignoring
		// case, from the external storage root. Otherwise the device label remains.
		if (!TextUtils.isEmpty(dfDir) && !dfDir.equalsIgnoreCase(rootPath)) {
			parentPath = getDownloadDirectory(1);
		}
		// The label goes into fileSizeText, which is the view bound to download_path_text.
		fileSizeText.setText(parentPath);

		org.stream.extractor.AudioStream ai = null;
		if(parseResult.parser != null) {
			// pick the first M4A audio stream
			List<org.stream.extractor.AudioStream> aiList = parseResult.parser.audioStreams;
			// Takes only the first M4A stream. ai stays null when the list is null, empty or has
			// no M4A entry, and that null is passed on to the listener.
			if (aiList != null && aiList.size() != 0) {
				for (org.stream.extractor.AudioStream candidate : aiList) {
					if (candidate.format == org.stream.extractor.MediaFormat.M4A.id) {
						ai = candidate;
						break;
					}
				}
			}
			downloadButton.setOnClickListener(new VideoInfoClickListener(this, ai, parseResult));

			List<org.stream.extractor.VideoStream> vfList = parseResult.parser.videoStreams;
			List<org.stream.extractor.VideoStream> filterList = null;
			// filterList stays null when the parser has no video streams, and becomes an empty
			// list when streams exist but none is MPEG-4. The adapter receives either one.
			if (vfList != null && vfList.size() != 0) {
				filterList = new ArrayList<org.stream.extractor.VideoStream>();
				for (org.stream.extractor.VideoStream vf : vfList) {
					if (vf.format == org.stream.extractor.MediaFormat.MPEG_4.id) {
						filterList.add(vf);
					}
				}
			}
			if(filterList != null && filterList.size() > 0) {
				final int videoInfoCount = filterList.size();
			}

			VideoFormatAdapter vfAdapter = new VideoFormatAdapter(this, context, filterList, parseResult);
			formatList.setAdapter(vfAdapter);
		} else {
			// Without a parser, both empty views are hidden and the download button gets
			// RetryClickListener instead of VideoInfoClickListener.
			audioEmptyView.setVisibility(View.GONE);
			videoEmptyView.setVisibility(View.GONE);
			downloadButton.setOnClickListener(new RetryClickListener(this, parseResult));
		}

		final int height = parseSuccessHeight;
		RelativeLayout.LayoutParams sheetLayoutlp = (RelativeLayout.LayoutParams) sheetPeekView.getLayoutParams();
		// The peek view is resized only when it has layout params. The sheet translation below
		// changes in either case.
		if (sheetLayoutlp != null) {
			sheetLayoutlp.height = height;
			sheetPeekView.setLayoutParams(sheetLayoutlp);
		}
		// Re-peeks at the parse-success translation so the sheet shows the filled options instead
		// of the loading height.
		bottomSheet.setPeekSheetTranslation(parseSuccessSheetHeight);
		bottomSheet.peekSheet(false);
		AdManager.getInstance(context).loadAds(3);
	}
	
	/**
	 * True when there is no parser, or when its relatedStreams list is null or empty.
	 */
	static boolean lacksVideoStreams(ParseResult parseResult) {
		// parseResult itself must not be null; its parser field is read without a check.
		if (parseResult.parser == null || parseResult.parser.relatedStreams == null
				|| parseResult.parser.relatedStreams.size() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * True when there is no result, or when its relatedVideos list is null or empty.
	 */
	static boolean lacksAudioStreams(ParseResult parseResult) {
		if (parseResult.result == null || parseResult.result.relatedVideos == null
				|| parseResult.result.relatedVideos.size() <= 0) {
			return true;
		}
		return false;
	}

	// 0:device storage
	// 1:SDCard storage
	public final String getDownloadDirectory(int type) {
		// Returns a display label, not a filesystem path: the localized storage name joined by
		// File.separator to the app folder and "download". Any type other than 1 gives the device
		// label.
		String prefix = context.getString(R.string.device_storage);
		String dlSubUrl = "TubeMusicPlayer" + File.separator + "download";
		String dlUrl = prefix + File.separator + dlSubUrl;
		
		if(type == 1) {
			prefix = context.getString(R.string.sdcard_storage);
			dlUrl = prefix + File.separator + dlSubUrl;
		}
		
		return dlUrl;
	}

	/**
	 * Maps a status to a power-of-two flag: 190, 194, 195 and 196 give 1; 192 gives 2; 193 gives
	 * 4; 200 gives 8; and any other status gives 16. For example, 404 gives 16, but with
	 * assertions enabled, a status that DownloadContract.isStatusError rejects throws
	 * AssertionError.
	 */
	public static int statusToFlag(int status) {
            switch (status) {
                case 190:
                case 194:
                case 195:
                case 196:
                    return 1;
                case 192:
                    return 2;
                case 193:
                    return 4;
                case 200:
                    return 8;
                default:
                    if (!assertionsDisabled && !DownloadContract.isStatusError(status)) {
                        throw new AssertionError();
                    }
                    return 16;
            }
    }
	
	 public final void cancelAnimation() {
	      try { 
		     if(animator != null) {
			     if(animator.isRunning()) {
				      // end() moves the animator to its final value, so an update listener still
				      // receives that value once before the listeners are removed.
				      animator.end();
			     }
				 animator.removeAllListeners();
				 animator.removeAllUpdateListeners();
				 // Clearing the field makes later calls do nothing. If an exception occurs, it is
				 // printed and the field may stay set.
				 animator = null;
		     }            
          } catch (Exception e) { 
             e.printStackTrace();
		  }
     }

	// Builds a download request from the parse result and inserts it into the download provider.
	static void startDownload(DownloadDialog dialog, ParseResult parseResult) {
		((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(dialog.contentView.getWindowToken(), 0);
		if (parseResult != null) {
			String fileName;
			// File naming works as follows. Input "Song" gives "Song.mp3", or "Song.mp4" when the
			// first extension is ".mp4". With empty input, extensions [".mp4"] and title "Clip",
			// the name is "Clip.mp4". With empty input and no extensions, the name is empty, and
			// no download or event follows.
			if (dialog.fileNameInput.getText() != null && dialog.fileNameInput.getText().length() != 0) {
				String inputName = String.valueOf(dialog.fileNameInput.getText());
				if (!TextUtils.isEmpty(inputName)) {
					fileName = inputName + ".mp3";
					if (parseResult.extensions != null && parseResult.extensions.size() > 0
							&& parseResult.extensions.get(0).equalsIgnoreCase(".mp4")) {
						fileName = inputName + ".mp4";
					}
				} else {
					fileName = "";
				}
			} else if (parseResult.extensions != null && parseResult.extensions.size() > 0) {
				fileName = parseResult.title + parseResult.extensions.get(0);
			} else {
				fileName = "";
			}
			// Only the first URL is downloaded; every URL is still recorded in the extra.
			if (!TextUtils.isEmpty(fileName) && parseResult.urls != null && parseResult.urls.size() != 0) {
				String downloadUrl = parseResult.urls.get(0);
				JSONObject extra = new JSONObject();
				try {
					extra.put("music_original_url", parseResult.source);
					if (parseResult.urls.size() > 0) {
						JSONArray urls = new JSONArray();
						JSONArray formats = new JSONArray();
						JSONArray sites = new JSONArray();
						// formats and sites get entries only for indexes inside their own lists.
						// For example, 3 URLs with 1 extension give a formats array of length 1.
						for (int i = 0; i < parseResult.urls.size(); i++) {
							urls.put(parseResult.urls.get(i));
							if (parseResult.extensions != null && i < parseResult.extensions.size()) {
								formats.put(parseResult.extensions.get(i));
							}
							if (parseResult.kinds != null && i < parseResult.kinds.size()) {
								sites.put(parseResult.kinds.get(i));
							}
						}
						extra.put("external_download_urls", urls);
						extra.put("external_download_format", formats);
						extra.put("external_download_site", sites);
						extra.put("external_auto_retry_times", 0);
						if (parseResult.parser != null) {
							extra.put("d_duration", parseResult.parser.duration);
							extra.put("d_thumbnail", parseResult.parser.thumbnailUrl);
						}
						extra.put("resolution", parseResult.tag);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Context context = dialog.context;
				String safeFileName = TimeUtils.sanitizeFileName(fileName);
				String packageName = dialog.context.getPackageName();
				String className = MyDownloadingActivity.class.getName();
				String extraJson = extra.toString();
				DownloadFinishedListener callback = new DownloadFinishedHandler(dialog, parseResult);
				// The URL is encoded before parsing. An unparseable result is rejected by the
				// DownloadRequest constructor below.
				Uri uri = Uri.parse(UrlUtils.encode(downloadUrl));
				// The labeled block lets an invalid URI show a toast and skip the insert, while
				// the event logging after the block still runs.
				enqueue: {
					DownloadRequest request;
					try {
						request = new DownloadRequest(uri);
					} catch (IllegalArgumentException e) {
						Toast.makeText(context, StringIds.cannot_download, Toast.LENGTH_SHORT).show();
						break enqueue;
					}
					request.allowedNetworkTypes = 1;
					// The title is the base name before the last dot, so "Song.mp3" gives "Song".
					// A dot at index 0 keeps the whole name, and an empty base falls back to the
					// current time in milliseconds.
					int extIndex = safeFileName.lastIndexOf(".");
					String baseName;
					if (extIndex > 0) {
						baseName = safeFileName.substring(0, extIndex);
					} else {
						baseName = safeFileName;
					}
					request.title = TextUtils.isEmpty(baseName) ? String.valueOf(System.currentTimeMillis()) : baseName;
					request.mimeType = null;
					request.fileCategory = 1;
					request.threadNum = 1;
					request.notificationPackage = packageName;
					request.notifyClass = className;
					request.image = null;
					request.extra = extraJson;
					request.formatStatus = 1;
					DownloadManager.getInstance();
					File downloadDir = StorageUtils.getDownloadDirectory();
					// A plain file at this path, or a failed mkdirs, throws IllegalStateException
					// out of this method. mkdirs also creates the app's folder on a first download.
					if (downloadDir.exists()) {
						if (!downloadDir.isDirectory()) {
							throw new IllegalStateException(downloadDir.getAbsolutePath()
									+ " already exists and is not a directory");
						}
					} else if (!downloadDir.mkdirs()) {
						throw new IllegalStateException("Unable to create directory: " + downloadDir.getAbsolutePath());
					}
					if (safeFileName == null) {
						throw new NullPointerException("subPath cannot be null");
					}
					// Both the destination URI and the absolute file name point to
					// downloadDir/safeFileName.
					request.destinationUri = Uri.withAppendedPath(Uri.fromFile(downloadDir), safeFileName);
					request.fileName = downloadDir.getAbsolutePath() + "/" + safeFileName;
					// This replaces the base-name title set above, so the stored title keeps the
					// file extension.
					request.title = safeFileName;
					request.scannable = true;
					request.notificationVisibility = 1;
					DownloadManager manager = DownloadManager.getInstance();
					ContentValues values = new ContentValues();
					if (!assertionsDisabled && request.uri == null) {
						throw new AssertionError();
					}
					values.put("uri", request.uri.toString());
					values.put("destination", 4);
					values.put("hint", request.destinationUri.toString());
					values.put("_data", request.fileName);
					// scanned is 0 for scannable requests and 2 otherwise; it is always 0 here
					// because scannable was just set to true.
					values.put("scanned", request.scannable ? 0 : 2);
					// Headers are written into the values only when the request has any.
					if (!request.requestHeaders.isEmpty()) {
						request.putHeaders(values);
					}
					DownloadRequest.putIfNotNull(values, "title", request.title);
					DownloadRequest.putIfNotNull(values, "description", request.description);
					DownloadRequest.putIfNotNull(values, "mimetype", request.mimeType);
					DownloadRequest.putIfNotNull(values, "notificationpackage", request.notificationPackage);
					DownloadRequest.putIfNotNull(values, "notificationaction", request.notifyClass);
					values.put("file_category", request.fileCategory);
					values.put("thread_num", request.threadNum);
					values.put("image", request.image);
					values.put("new", 0);
					values.put("visibility", request.notificationVisibility);
					values.put("allowed_network_types", request.allowedNetworkTypes);
					values.put("allow_roaming", request.allowedOverRoaming);
					values.put("is_visible_in_downloads_ui", request.visibleInDownloadsUi);
					if (request.isResource) {
						values.put("isresource", 1);
					} else {
						values.put("isresource", 0);
					}
					values.put("extra", request.extra);
					values.put("formatstatus", request.formatStatus);
					// The new row's id is parsed from the last path segment of the inserted URI
					// and handed to DownloadFinishedHandler; for example, a URI ending in /42
					// gives id 42. A null insert result throws NullPointerException.
					callback.onDownloadFinished(Long.parseLong(
							manager.resolver.insert(DownloadContract.CONTENT_URI, values).getLastPathSegment()));
				}
				// This also runs after an invalid URI skipped the insert. "Song.mp4" with tag
				// "720p" is recorded as "start_dl_mp4(720p)"; every other name counts as mp3.
				if (!TextUtils.isEmpty(fileName)) {
					String format = "mp3";
					if (fileName.endsWith(".mp4")) {
						format = "mp4(" + parseResult.tag + ")";
					}
					AppEvents.logDownload(dialog.context, "Start_Dl", format);
					BehaviorTracker.recordBehavior(dialog.context, dialog.mode == 1 ? "toplist" : "browser", "start_dl_" + format);
				}
			}
		}
		// The sheet call runs only when there is no result object and no parser relatedStreams list.
		if (parseResult.result == null && (parseResult.parser == null || parseResult.parser.relatedStreams == null)) {
			dialog.bottomSheet.dismissSheet((Runnable) null);
		}
	}

	/**
	 * Does nothing when the popup was never created or is already hidden.
	 */
	static void dismissPathPopup(DownloadDialog dialog) {
		if (dialog.pathPopup != null && dialog.pathPopup.isShowing()) {
			dialog.pathPopup.dismiss();
		}
	}

	public ListView optionList; 

	/**
	 * showDownloadOptions hides this view, together with audioEmptyView, when the result has no
	 * parser.
	 */
	public View videoEmptyView;
	public View audioEmptyView;

    /**
     * Set by showLoadingState and set back to null by cancelAnimation.
     */
    public ValueAnimator animator;
    /**
     * showSheet resets this to 0 for each new sheet.
     */
    public long downloadId;
    AdTopBannerStyleNoFlag adBanner;
    LinearLayout bannerContainer;
    View errorView;
}
