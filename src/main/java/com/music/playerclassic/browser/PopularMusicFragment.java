/*
 * Shows the popular-music list inside a BrowserFragment and sends taps back to it. onCreateView
 * builds the layout, onActivityCreated creates the adapter once with PopularLoaderCallbacks, and
 * PopularMusicLoader fills the shared page total and next-page token kept here, which onDestroy
 * resets. The empty view doubles as a request-timeout screen with a retry button.
 */
package com.music.playerclassic.browser;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fw.basemodules.util.UrlUtils;
import com.music.playerclassic.R;
import com.music.playerclassic.listbase.BaseListFragment;
import com.music.playerclassic.util.AppUtils;
import com.app.utils.BehaviorTracker;

public class PopularMusicFragment extends BaseListFragment implements View.OnClickListener {
    PopularMusicAdapter adapter;
    LinearLayout emptyLayout2;
    View loadingLayout2;
    /**
     * Static and so shared across instances; written by PopularMusicLoader and read as the
     * adapter's page count.
     */
    static int totalPages;
    /**
     * Token for the next playlist page; the loader sends null as an empty string, so the initial
     * null and the value set in onDestroy reach it as the same argument.
     */
    String nextPageToken;
    public String countryCode;
    private TextView emptyTitle;
    private TextView emptyDesc;
    private TextView emptyButton;
    private ImageView emptyImage;
    private ListView listView;
    /**
     * Created with the fragment, so tasks such as LoadTimeoutTask run on that thread's looper even
     * when posted from the loader's background thread.
     */
    Handler handler = new Handler();
    private ProgressBar progressBar;
    private View entryView;

    /**
     * Delegates to the parent BrowserFragment; with any other parent, or none, the URL is dropped.
     */
    static void openInBrowser(PopularMusicFragment fragment, String url) {
        Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null && (parentFragment instanceof BrowserFragment)) {
            ((BrowserFragment) parentFragment).openUrl(url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate( R.layout.browser_popular_music_layout, container, false);
        loadingLayout2 = v.findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) v.findViewById(R.id.pg);
        entryView = v.findViewById(R.id.browser_entry);
        entryView.setOnClickListener(this);
        emptyLayout2 = (LinearLayout) v.findViewById(R.id.music_empty_layout);
        // The empty view starts hidden and is preset as a request-timeout screen; the timeout
        // task, a load error or load state 0 can show it.
        emptyLayout2.setVisibility(View.GONE);
        emptyTitle = (TextView) v.findViewById(R.id.music_empty_title);
        emptyTitle.setText(getActivity().getString(R.string.request_timeout));
        emptyDesc = (TextView) v.findViewById(R.id.music_empty_desc);
        emptyDesc.setText(getActivity().getString(R.string.request_timeout_desc));
        emptyButton = (TextView) v.findViewById(R.id.music_empty_button);
        emptyImage = (ImageView) v.findViewById(R.id.music_empty_img);
        emptyImage.setImageResource(R.drawable.ic_request_timeout);
        // Retry restarts loader 0 and swaps the empty view for the loading view.
        emptyButton.setOnClickListener(new RetryClickListener(this));
        emptyLayout2.setBackgroundColor(getResources().getColor(R.color.white));
        emptyTitle.setTextColor(getResources().getColor(R.color.black));
        ((TextView) entryView.findViewById(R.id.entry_title)).setText(UrlUtils.resolve("") + " " + getString(R.string.music));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        countryCode = AppUtils.getCountryCode(getActivity());
        listView = getListView();
        // The footer is added before setAdapter, as older ListView versions require.
        listView.addFooterView(footerView);
        // The adapter is kept across view recreation, so the new ListView is rebound to the same
        // items.
        if (adapter == null) {
            adapter = new PopularMusicAdapter(this, getActivity(), new PopularLoaderCallbacks(this));
        }
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);
    }

    @Override
    public void onClick(View view) {
        Fragment f = getParentFragment();
        if (f != null && (f instanceof BrowserFragment)) {
            BrowserFragment bf = (BrowserFragment) f;
            // Switches the parent from its home layout to the web layout, if not already showing,
            // before opening search.
            if (bf.webLayout.getVisibility() == View.GONE) {
                bf.webLayout.setVisibility(View.VISIBLE);
                bf.homeLayout.setVisibility(View.GONE);
            }
            bf.openSearch();
            BehaviorTracker.recordBehavior(getActivity(), "toplist", "yt");
        }
    }

    public static int getTotalPages() {
        return totalPages;
    }

    @Override
    public final void onReload() {
    }

    @Override
    public final void setLoadState(int state) {
        // Only state 0 changes the views; other states are ignored here.
        if (state == 0) {
            loadingLayout2.setVisibility(View.GONE);
            emptyLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared page total and token so a later instance does not continue the old
        // paging.
        totalPages = 0;
        nextPageToken = "";
    }

}
