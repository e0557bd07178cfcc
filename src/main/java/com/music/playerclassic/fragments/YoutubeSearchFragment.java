/*
 * Runs an online video search for queries typed in SearchActivity and shows the results in a paged
 * list, with separate loading and empty layouts. Each query resets the page token and either
 * creates YoutubeResultAdapter, which becomes the list's adapter and scroll listener, or clears it
 * and restarts loader 0. YoutubeSearchLoader reads query and nextToken from here and writes back
 * nextToken and the static totalResults. SearchLoaderListener and EmptyStateRunnable switch the
 * two layouts as loading moves on or runs out of time.
 */
package com.music.playerclassic.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fw.basemodules.util.UrlUtils;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.activities.ResultCallback;
import com.music.playerclassic.activities.SearchActivity;
import com.music.playerclassic.listbase.BaseListFragment;
import com.music.playerclassic.listbase.ListStateController;

public final class YoutubeSearchFragment extends BaseListFragment implements View.OnTouchListener, ResultCallback {
    private ListView listView;
    public String query;
    String nextToken;
    /**
     * Being static, this is shared by every instance of the fragment, and any instance's onDestroy
     * resets it to 0.
     */
    static int totalResults;
    YoutubeResultAdapter adapter;
    TextView emptyTitle;
    LinearLayout emptyLayout3;
    View loadingLayout3;
    private ProgressBar progressBar;
    private TextView emptyDesc;
    private TextView emptyButton;
    private ImageView emptyImage;
    /**
     * Starts false here, but the constructor sets it to true, so instances made by that
     * constructor use the dark colors and the in-app browser.
     */
    boolean darkTheme = false;

    static void openBrowser(YoutubeSearchFragment fragment, String url) {
        // Does nothing when darkTheme is false; the url is passed as given, even if empty.
        if(fragment.darkTheme) {
            Intent intent = new Intent(fragment.getActivity(), BrowserFragmentActivity.class);
            intent.putExtra("url", url);
            fragment.startActivity(intent);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if((this.getActivity() instanceof SearchActivity)) {
            ((SearchActivity)this.getActivity()).addListener(this);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if((this.getActivity() instanceof SearchActivity)) {
            ((SearchActivity)this.getActivity()).removeListener(this);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_nt_search, container, false);
        this.loadingLayout3 = root.findViewById(R.id.loading_layout);
        this.progressBar = (ProgressBar) root.findViewById(R.id.pg);
        this.emptyLayout3 = (LinearLayout) root.findViewById(R.id.music_empty_layout);
        this.emptyLayout3.setVisibility(8);
        this.emptyTitle = (TextView) root.findViewById(R.id.music_empty_title);
        // updateHint writes into emptyTitle, so it must run after that view is found.
        this.updateHint();
        this.emptyDesc = (TextView) root.findViewById(R.id.music_empty_desc);
        this.emptyDesc.setVisibility(8);
        this.emptyButton = (TextView) root.findViewById(R.id.music_empty_button);
        this.emptyImage = (ImageView) root.findViewById(R.id.music_empty_img);
        this.emptyImage.setImageResource(R.drawable.ic_nt_search_default);
        this.emptyButton.setVisibility(8);
        // Light colors are set first and the dark block overrides them, so the result depends only
        // on darkTheme.
        this.emptyLayout3.setBackgroundColor(this.getResources().getColor(R.color.white));
        this.emptyTitle.setTextColor(this.getResources().getColor(R.color.black));
        if(this.darkTheme) {
            this.emptyTitle.setTextColor(this.getResources().getColor(R.color.white));
            this.emptyLayout3.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));
            root.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));
            this.loadingLayout3.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));
            TextView loadingText = (TextView) this.loadingLayout3.findViewById(R.id.pg_txt);
            loadingText.setTextColor(this.getResources().getColor(R.color.white));
        }

        root.setOnTouchListener(((View.OnTouchListener)this));
        return root;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.listView = this.getListView();
        // footerView comes from BaseListFragment; it is added before onResult sets any adapter,
        // which keeps to the older ListView rule that footers come before setAdapter.
        this.listView.addFooterView(this.footerView);
        this.listView.setEmptyView(this.emptyLayout3);
        if(this.darkTheme) {
            this.listView.setBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }

        this.loadingLayout3.setVisibility(8);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if((this.getActivity() instanceof SearchActivity)) {
            ((SearchActivity)this.getActivity()).saveSearchHistory();
        }

        return false;
    }

    @Override
    public final void onResult(String query) {
        this.query = query;
        // Cleared so the next load does not use the previous query's page token.
        this.nextToken = "";
        if(this.loadingLayout3.getVisibility() != 0) {
            this.loadingLayout3.setVisibility(0);
        }

        // The first query uses listView, which exists only after onActivityCreated.
        if(this.adapter == null) {
            this.adapter = new YoutubeResultAdapter(this, this.getActivity(), this.loaderListener);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnScrollListener(this.adapter);
        }
        else {
            this.adapter.clear();
            // Restart loading from the first page for the new query.
            YoutubeResultAdapter current = this.adapter;
            // A fragment that is not added clears its rows but starts no load.
            if(current.fragment.isAdded()) {
                current.fragment.emptyLayout3.setVisibility(8);
                current.fragment.loadingLayout3.setVisibility(0);
                // Unlike initLoader in loadPage, restartLoader drops the loader running under id 0
                // and starts over; a stale result is also discarded by the loader's query check.
                current.fragment.getLoaderManager().restartLoader(0, null, current);
            }
        }
    }

    @Override
    public final void onSearchCleared() {
        this.updateHint();
        this.emptyLayout3.setVisibility(0);
        this.loadingLayout3.setVisibility(8);
        if(this.adapter != null) {
            this.adapter.clear();
        }

        this.listView.setEmptyView(this.emptyLayout3);
    }

    public YoutubeSearchFragment() {
        this.darkTheme = true;
    }

    private void updateHint() {
        this.emptyTitle.setText(this.getString(R.string.search_yt_hint, new Object[]{UrlUtils.getSiteName("")}));
    }

    /**
     * These initializers run before the constructor body, so loaderListener already exists for the
     * adapter that onResult creates.
     */
    private ListStateController loaderListener = new SearchLoaderListener(this);
    /**
     * The Handler binds to the thread that constructs the fragment, so timeoutTask runs there even
     * though the loader posts it from its background thread.
     */
    Handler handler = new Handler();
    Runnable timeoutTask = new EmptyStateRunnable(this);
    public static int getTotalResults() {
        return YoutubeSearchFragment.totalResults;
    }

    @Override
    public final void onReload() {
    }

    @Override
    public final void setLoadState(int state) {
        // Only state 0 is handled, by hiding the loading layout and showing the empty layout;
        // other states leave both layouts as they are.
        if(state == 0) {
            this.loadingLayout3.setVisibility(8);
            this.emptyLayout3.setVisibility(0);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the static total here also affects any other live instance.
        YoutubeSearchFragment.totalResults = 0;
        this.nextToken = "";
    }
}
