/*
 * Reacts to changes in the observed download data. It refreshes the fragment's download-count
 * badge and, while the download sheet is showing with its content visible, the status text for the
 * dialog's tracked download. The count comes from DownloadQueries.queryDownloads. The status comes
 * from getDownloadStatuses and is mapped through DownloadDialog.statusToFlag to a string resource.
 */
package com.music.playerclassic.browser;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import com.easy.downloader.downloads.query.DownloadQueries;
import com.music.playerclassic.R;
import com.music.playerclassic.view.DownloadDialog;

final class DownloadObserver extends ContentObserver {
    final BrowserFragment fragment;

    public DownloadObserver(BrowserFragment fragment) {
        // The no-argument Handler binds to the constructing thread's looper, and onChange is
        // delivered there. Constructing this on the main thread therefore keeps the view updates
        // below on the UI thread.
        super(new Handler());
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.fragment.getActivity();
        Cursor cursor = DownloadQueries.queryDownloads("_id",false);
        // A null or empty cursor leaves the count at 0, which hides the badge. The cursor is
        // closed right after counting in either case.
        int quantity = 0;
        if(cursor != null && cursor.getCount() > 0) {
            quantity = cursor.getCount();
        }
        if(cursor != null) {
            cursor.close();
        }

        if(quantity > 0) {
            this.fragment.downloadCountBadge.setVisibility(View.VISIBLE);
            this.fragment.downloadCountBadge.setText(String.valueOf(quantity));
        } else {
            this.fragment.downloadCountBadge.setVisibility(View.GONE);
        }
        if(this.fragment.downloadDialog != null && this.fragment.downloadPopup != null && this.fragment.downloadPopup.isSheetShowing()) {
            DownloadDialog dialog = this.fragment.downloadDialog;
            boolean showing = false;
            if( dialog.contentView != null && dialog.contentView.getVisibility() == View.VISIBLE) {
                showing = true;
            }

            if(showing) {
                // infos holds the raw status at index 0 and a reason code at index 1.
                int[] infos = DownloadQueries.getDownloadStatuses(fragment.getActivity(), dialog.downloadId);
                int status = infos[0];
                int reason = infos[1];
                // When downloadId is 0, the status text is left unchanged.
                if( dialog.downloadId != 0) {
                    // Flags 1, 2, 4 and 16 give the waiting, downloading, paused and failed texts.
                    // Any unlisted flag falls back to the waiting text.
                    switch(DownloadDialog.statusToFlag(status)) {
                        case 1:
                            dialog.durationText.setText(R.string.wait);
                            break;
                        case 2:
                            dialog.durationText.setText(R.string.dling);
                            break;
                        case 4:
                            dialog.durationText.setText(R.string.pause);
                            break;
                        case 8:
                            // Flag 8 is refined by the reason code: 1 and 2 give the two
                            // converting texts, 4 gives success and 8 gives failure. Any other
                            // reason leaves the text as it was. These branches return instead of
                            // break, which has the same effect because nothing follows the switch.
                            switch(reason) {
                                case 1:
                                    dialog.durationText.setText(R.string.wait_converting);
                                    return;
                                case 2:
                                    dialog.durationText.setText(R.string.format_converting);
                                    return;
                                case 4:
                                    dialog.durationText.setText(R.string.success);
                                    return;
                                case 8:
                                    dialog.durationText.setText(R.string.fail);
                                    return;
                                default:
                                    return;
                            }
                        case 16:
                            dialog.durationText.setText(R.string.fail);
                            break;
                        default:
                            dialog.durationText.setText(R.string.wait);
                    }
                }
            }
        }
    }
}
