/*
 * Lists finished downloads, queried through DownloadQueries with the fragment's title ("MUSIC" by
 * default) as the filter, and wraps the cursor in a DownloadListAdapter. onActivityCreated picks
 * the sort column from the stored downloaded-sort preference. The four reloadBy methods each close
 * the previous adapter's cursor and swap in a freshly sorted one. When a music list comes back
 * empty, updateEmptyState shows a recommendation area and starts a RecommendationLoadTask. A
 * content observer on the download provider is registered in onCreate and removed in onDestroy,
 * while onDestroyView closes the cursor and cancels the recommendation task.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.utils.BehaviorTracker;
import com.app.utils.SdCardUtils;
import com.easy.downloader.core.DownloadHelper;
import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.query.DownloadQueries;
import com.fw.basemodules.util.UrlUtils;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.listbase.BaseDownloadFragment;
import com.music.playerclassic.models.DownloadFilter;
import com.music.playerclassic.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import me.remote.config.RemoteConfig;

/*
 * 已下载
 */
public final class DownloadedFragment extends BaseDownloadFragment {

    /**
     * Download directory reported by DownloadHelper, read in onActivityCreated.
     */
    public String mediaPath;
    /**
     * Pixel sizes of one music item, read from dimension resources in onCreate.
     */
    int itemWidth, itemHeight;
    private ListView lv;
    private List<Long> downloadIds;
    /**
     * Defaults to "MUSIC" and is replaced by the "title" argument. Every download query passes it,
     * and it decides whether the play bar, the music or video empty image and the recommendation
     * area are used.
     */
    String title = "MUSIC";
    DownloadListAdapter adapter;
    /**
     * When true, updateEmptyState shows the content layout instead of the recommendation area,
     * even for the music list.
     */
    boolean recommendHidden = false;
    /**
     * Storage roots captured in onActivityCreated: the primary external storage directory here and
     * the path SdCardUtils reports below.
     */
    String externalStoragePath;
    String sdCardPath;
    /**
     * Set by updateEmptyState; onDestroyView cancels it and clears the field.
     */
    RecommendationLoadTask recommendTask;
    /**
     * Registered on DownloadContract.CONTENT_URI in onCreate and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private DownloadsChangeObserver downloadsObserver;

    /**
     * Looks up the MediaStore audio row whose _data column equals the file path and returns its
     * _id. Returns -1 when the context is null, the query returns no cursor or no row matches. The
     * cursor is closed on both the found and the not-found path.
     */
    static long getAudioId(Context context, String path) {
        if (context != null) {
            Cursor cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?",
                            new String[]{path}, null);
            // Checking the count first means moveToFirst always lands on a row, so getLong never
            // reads past the end.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long audioId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                cursor.close();
                return audioId;
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1L;
    }

    /**
     * Starts BrowserFragmentActivity with the url under the "url" extra. The fragment must be
     * attached, since its activity is the Intent's context.
     */
    static void openBrowser(DownloadedFragment fragment, String url) {
        Intent intent = new Intent(fragment.getActivity(), BrowserFragmentActivity.class);
        intent.putExtra("url", url);
        fragment.startActivity(intent);
    }

    /**
     * Same path lookup as getAudioId but returns album_id, or -1 when nothing matches. The context
     * is dereferenced without a check, so it must not be null.
     */
    static long getAlbumId(Context context, String path) {
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"album_id"}, "_data=?",
                        new String[]{path}, null);
        long albumId;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
        } else {
            albumId = -1L;
        }
        // Closed after the value is read, whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
        return albumId;
    }

    /**
     * Runs PlayFileRunnable for the path 100 ms later. new Handler() binds to the calling thread's
     * Looper, so this must be called from a thread that has one, such as the main thread.
     */
    static void postPathDelayed(DownloadedFragment fragment, String path) {
        new Handler().postDelayed(new PlayFileRunnable(fragment, path), 100L);
    }

    /**
     * Returns artist_id for the file path, or -1 when no row matches; like getAlbumId it needs a
     * non-null context.
     */
    static long getArtistId(Context context, String path) {
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"artist_id"}, "_data=?",
                        new String[]{path}, null);
        long artistId;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"));
        } else {
            artistId = -1L;
        }
        if (cursor != null) {
            cursor.close();
        }
        return artistId;
    }

    /**
     * Inflates the recommendation header without a parent and wires its close button to a
     * ToggleListClickListener bound to this fragment.
     */
    static View createRecommendHeader(DownloadedFragment fragment) {
        View header = LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.dl_recommend_music_header, null);
        header.findViewById(R.id.close_recommend_music_btn)
                .setOnClickListener(new ToggleListClickListener(fragment));
        return header;
    }

    /**
     * Inflates the recommendation footer and fills its hint with dl_music_hint, formatted with the
     * site name UrlUtils returns. Clicking anywhere on the footer goes to
     * OpenBrowserClickListener.
     */
    static View createRecommendFooter(DownloadedFragment fragment) {
        View footer = LayoutInflater.from(fragment.getActivity())
                .inflate(R.layout.dl_recommend_music_footer, null);
        ((TextView) footer.findViewById(R.id.dl_hint))
                .setText(fragment.getString(R.string.dl_music_hint, UrlUtils.getSiteName("")));
        footer.setOnClickListener(new OpenBrowserClickListener(fragment));
        return footer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The title argument is read before anything else uses it; the observer and item sizes are
        // set up after it.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.title = getArguments().getString("title", "MUSIC");
        }
        downloadIds = new ArrayList<>();
        // The Handler is created on the thread running onCreate, so observer callbacks are
        // delivered there.
        downloadsObserver = new DownloadsChangeObserver(this, new Handler());
        itemWidth = getResources().getDimensionPixelSize(R.dimen.music_item_width);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.music_item_height);
        // Passing true also reports changes to URIs below CONTENT_URI, not only to the root URI
        // itself.
        getActivity().getContentResolver().registerContentObserver(DownloadContract.CONTENT_URI, true,
                this.downloadsObserver);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = super.onCreateView(inflater, container, savedInstanceState);
        // The view fields used here are created by the base class's onCreateView, so super must
        // run first.
        this.playShuffleImg.setImageResource(R.drawable.ic_header_play_sort_normal);
        this.playLayoutButton.setOnClickListener(new DownloadedPlayClickListener(this));
        // Hidden until onActivityCreated finds at least one download.
        this.contentLayout.setVisibility(View.GONE);
        return rootview;
    }

    @Override
    public final void setLoadState(int state) {

    }

    @Override
    public final void onReload() {

    }

    @Override
    public final void reloadDledData() {
        // Only dismisses the loader's dialog when it is showing; the list itself is not requeried
        // here.
        if (this.loader.shown) {
            this.loader.dialog.dismiss();
        }
    }

    @Override
    public final void reloadDlingData() {
        // Applies the user's delete-file preference to the download identified by the loader's
        // trackId before closing the dialog.
        DownloadQueries.setDownloadVisible(this.loader.trackId,
                AppPrefs.getInstance(getActivity()).isDeleteFile());
        if (this.loader.shown) {
            this.loader.dialog.dismiss();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tells the base fragment this list shows finished downloads, not ones in progress.
        this.downloadingMode = false;
        this.mediaPath = DownloadHelper.getInstance().getDownloadPath();
        this.externalStoragePath = Environment.getExternalStorageDirectory().getPath();
        this.sdCardPath = SdCardUtils.getSdCardPath(getActivity());

        try {
            String mediaTitle = this.title;
            Cursor downloadsCursor;

            // The stored preference is decoded by DownloadFilter into a type and an order flag.
            // Types 3, 4, 5 and 6 select the new, total_size, title and last_modified_timestamp
            // columns.
            String filter = AppPrefs.getInstance(getActivity()).getDownloadedSortType();
            if (!TextUtils.isEmpty(filter)) {
                DownloadFilter f = new DownloadFilter(filter);
                switch (f.type) {
                    case 5:
                        downloadsCursor = DownloadQueries.queryDownloadsByMimeType(
                                "title", f.ascending, mediaTitle);
                        break;
                    case 6:
                        downloadsCursor = DownloadQueries.queryDownloadsByMimeType(
                                "last_modified_timestamp", f.ascending, mediaTitle);
                        break;
                    case 3:
                        downloadsCursor = DownloadQueries.queryDownloadsByMimeType(
                                "new", f.ascending, mediaTitle);
                        break;
                    case 4:
                        downloadsCursor = DownloadQueries.queryDownloadsByMimeType(
                                "total_size", f.ascending, mediaTitle);
                        break;
                    // Any other type falls back to last_modified_timestamp with the flag true and
                    // rewrites the preference as type 6. A stored type of 2, for example, is
                    // replaced on the first load.
                    default:
                        downloadsCursor = DownloadQueries.queryDownloadsByMimeType(
                                "last_modified_timestamp", true, mediaTitle);
                        AppPrefs.getInstance(getActivity()).setDownloadedSortType(
                                DownloadFilter.encode(6, true));
                        break;
                }
            } else {
                // With no stored preference the same default is used and saved.
                downloadsCursor = DownloadQueries.queryDownloadsByMimeType(
                        "last_modified_timestamp", true, mediaTitle);
                AppPrefs.getInstance(getActivity()).setDownloadedSortType(
                        DownloadFilter.encode(6, true));
            }

            // A null or empty cursor hides the play bar and shows the empty state. The behavior
            // event is only recorded while the fragment is attached, because getActivity would
            // otherwise be null.
            if (downloadsCursor == null || downloadsCursor.getCount() == 0) {
                this.playLayout.setVisibility(View.GONE);
                this.updateEmptyState();
                if (isAdded()) {
                    BehaviorTracker.recordBehavior(getActivity(), "dl_manager", "empty");
                }
            } else {
                // The play-all bar is only offered for the music list.
                if (this.title.equals("MUSIC")) {
                    this.playLayout.setVisibility(View.VISIBLE);
                } else {
                    this.playLayout.setVisibility(View.GONE);
                }
                this.recommendMusicLayout.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.VISIBLE);
            }

            // The adapter is created even for a null or empty cursor; the list's empty view covers
            // the no-row case.
            this.adapter = new DownloadListAdapter(this, getActivity(), downloadsCursor);
            this.lv = getListView();

            this.musicEmptyTitle.setText(getString(R.string.no_dled));
            if (this.title.equals("VIDEO")) {
                this.musicEmptyImg.setImageResource(R.drawable.ic_video_default_big);
            } else {
                this.musicEmptyImg.setImageResource(R.drawable.ic_song_default_big);
            }

            this.lv.setEmptyView(this.musicEmptyLayout);
            this.setListAdapter(this.adapter);

            // The adapter also serves as the list's scroll listener.
            this.lv.setOnScrollListener(this.adapter);
        } catch (Exception e) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Chooses between the plain content layout and the recommendation area. Non-music lists, or a
     * music list whose recommendations were hidden, show content. Otherwise recommendations appear
     * and contentLayout follows the remote config lookup.
     */
    final void updateEmptyState() {
        if (recommendHidden || !title.equals("MUSIC")) {
            this.contentLayout.setVisibility(View.VISIBLE);
            this.recommendMusicLayout.setVisibility(View.GONE);
        } else {

            this.recommendMusicLayout.setVisibility(View.VISIBLE);

            String poster = RemoteConfig.getString("MY/MYLS", "");
            if (poster != null) {
                this.contentLayout.setVisibility(View.GONE);
            } else {
                this.contentLayout.setVisibility(View.VISIBLE);
            }

            // A new RecommendationLoadTask is started when the recommendation list has no adapter,
            // an empty one, or no task has been created yet; otherwise the loaded list is kept.
            if (this.recommendMusicList.getAdapter() == null || this.recommendMusicList.getAdapter().getCount() == 0
                    || this.recommendTask == null) {
                this.recommendTask = new RecommendationLoadTask(this);
                this.recommendTask.execute();
            }
        }
    }

    /**
     * Requeries sorted by last_modified_timestamp with the given flag. The old adapter's cursor is
     * closed first so it is not left open, and the stored sort preference is left unchanged.
     */
    public final void reloadByDate(boolean sort) {
        if (this.adapter != null) {
            Cursor cursor = this.adapter.getCursor();
            if (cursor != null) {
                cursor.close();
            }
            this.adapter = null;
        }
        Cursor downloadsCursor = DownloadQueries.queryDownloadsByMimeType(
                "last_modified_timestamp", sort, this.title);
        this.adapter = new DownloadListAdapter(this, getActivity(), downloadsCursor);
        this.setListAdapter(this.adapter);
    }

    /**
     * Same cursor swap as reloadByDate, sorted by total_size.
     */
    public final void reloadBySize(boolean z) {
        if (this.adapter != null) {
            Cursor c = this.adapter.getCursor();
            if (c != null) {
                c.close();
            }
            this.adapter = null;
        }
        Cursor downloadsCursor = DownloadQueries.queryDownloadsByMimeType("total_size", z,
                this.title);
        this.adapter = new DownloadListAdapter(this, getActivity(), downloadsCursor);
        this.setListAdapter(this.adapter);
    }

    /**
     * Same cursor swap, sorted by title.
     */
    public final void reloadByTitle(boolean z) {
        if (this.adapter != null) {
            Cursor c = this.adapter.getCursor();
            if (c != null) {
                c.close();
            }
            this.adapter = null;
        }
        Cursor downloadsCursor = DownloadQueries.queryDownloadsByMimeType("title", z,
                this.title);
        this.adapter = new DownloadListAdapter(this, getActivity(), downloadsCursor);
        this.setListAdapter(this.adapter);
    }

    /**
     * Same cursor swap, sorted by the "new" column.
     */
    public final void reloadByNew(boolean z) {
        if (this.adapter != null) {
            Cursor c = this.adapter.getCursor();
            if (c != null) {
                c.close();
            }
            this.adapter = null;
        }
        Cursor downloadsCursor = DownloadQueries.queryDownloadsByMimeType("new", z,
                this.title);
        this.adapter = new DownloadListAdapter(this, getActivity(), downloadsCursor);
        this.setListAdapter(this.adapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adapter != null) {
            // Rebinds visible rows from the current cursor without running a new query.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the activity must still be attached here.
        getActivity().getContentResolver().unregisterContentObserver(this.downloadsObserver);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Closing the cursor and nulling the adapter leaves no stale adapter for onResume or the
        // reload methods once the view is gone.
        if (this.adapter != null) {
            Cursor c = this.adapter.getCursor();

            if (c != null) {
                c.close();
            }
            this.adapter = null;
        }

        // Cancels recommendation loading tied to the destroyed view and clears the field, so
        // updateEmptyState starts a fresh task next time.
        if (this.recommendTask != null) {
            this.recommendTask.cancel();
            this.recommendTask = null;
        }
    }
}
