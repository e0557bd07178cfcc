package com.music.playerclassic.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.utils.AppEvents;
import com.app.utils.BehaviorTracker;
import com.facebook.ads.NativeAd;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.view.AdTopBannerStyleNoFlag;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.browser.database.HistoryDatabase;
import com.music.playerclassic.browser.settings.BrowserPreferences;
import com.music.playerclassic.online.web.BrowserView;
import com.music.playerclassic.online.web.FullscreenHolder;
import com.music.playerclassic.parser.ParseResult;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.view.DownloadDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-app browser: a home page (the popular list and a search box) and a web page area with
 * tabs, back/forward, pull to refresh and a download button. The download button turns on for
 * pages that can be downloaded; it parses the page and shows the download sheet.
 */
public class BrowserFragment extends Fragment implements View.OnClickListener {
    /** The platform's API level; the single-file upload path is taken below 21. */
    public static final int LOLLIPOP_API = Build.VERSION.SDK_INT;
    static final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Where a query that is no link goes: the site's search address, which the code hides
     * (config.ApiUrls); it is absent, so such a query reaches no server.
     */
    static final String SEARCH_URL = com.music.playerclassic.config.ApiUrls.getBaseUrl();

    /** Parse results by page URL, kept until memory runs low. */
    static final Map<String, ParseResult> parseCache = Collections.synchronizedMap(new LinkedHashMap<String, ParseResult>());
    /** Pages whose parse is running. */
    final Set<String> parsingUrls = Collections.synchronizedSet(new HashSet<String>());

    public Context context;
    public BrowserFragmentActivity browserActivity;
    public Handler handler;
    final Handler parseCallback = new Handler();
    final List<BrowserView> tabs = new ArrayList<BrowserView>();
    public BrowserView currentTab;
    public boolean isIncognito = false;
    public String lastQuery = "";

    public View homeLayout;
    public View webLayout;
    public View searchBar;
    public EditText searchInput;
    Drawable clearIcon;
    public AutoCompleteTextView urlInput;
    AutoCompleteTextView urlBar;
    public ProgressBar progressBar;
    public DrawerLayout drawerLayout;
    public LinearLayout navigationDrawer;
    public ListView tabList;
    ArrayAdapter<String> tabAdapter;
    SwipeRefreshLayout refreshLayout;
    ViewGroup tabContainer;
    View emptyView;
    public FullscreenHolder customViewContainer;
    View backButton;
    View forwardButton;
    FloatingActionButton downloadButton;
    TextView downloadCountBadge;
    View downloadHint;
    ViewGroup adContainer;
    View adView;
    CheckBox exitDialogCheckBox;

    public BottomSheetLayout downloadPopup;
    public DownloadDialog downloadDialog;
    DetailLoadTask sheetTask;
    MediaPlayer preview;
    boolean downloadable;
    boolean guideDisabled;
    AdManager adManager;
    final AdListener2 adCallback = new AdCallback(this);
    private DownloadObserver downloadObserver;

    boolean historySyncEnabled;
    BrowserPreferences browserPreferences;
    HistoryDatabase historyDatabase;

    /** Answers a page's file chooser below API 21. */
    public ValueCallback<Uri> uploadMessage;
    /** Answers a page's file chooser from API 21 on. */
    public ValueCallback<Uri[]> filePathCallback;
    /** Where a camera picture for the chooser goes, when one was offered. */
    public String cameraPath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof BrowserFragmentActivity) {
            browserActivity = (BrowserFragmentActivity) context;
        }
        handler = new MainHandler(this);
        browserPreferences = BrowserPreferences.getInstance(context);
        historySyncEnabled = BrowserPreferences.sharedPreferences.getBoolean("syncHistory", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browser, container, false);
        downloadPopup = (BottomSheetLayout) root.findViewById(R.id.bottom_sheet);
        homeLayout = root.findViewById(R.id.home_layout);
        webLayout = root.findViewById(R.id.web_layout);
        searchBar = root.findViewById(R.id.search_bar);
        searchInput = (EditText) root.findViewById(R.id.search_input);
        urlInput = (AutoCompleteTextView) root.findViewById(R.id.url_input);
        urlBar = urlInput;
        progressBar = (ProgressBar) root.findViewById(R.id.progress_bar);
        drawerLayout = (DrawerLayout) root.findViewById(R.id.drawer_layout);
        navigationDrawer = (LinearLayout) root.findViewById(R.id.navigation_drawer);
        tabList = (ListView) root.findViewById(R.id.tab_list);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refresh_layout);
        tabContainer = (ViewGroup) root.findViewById(R.id.tab_container);
        emptyView = root.findViewById(R.id.empty_view);
        customViewContainer = (FullscreenHolder) root.findViewById(R.id.fullscreen_holder);
        backButton = root.findViewById(R.id.back_btn);
        forwardButton = root.findViewById(R.id.forward_btn);
        downloadButton = (FloatingActionButton) root.findViewById(R.id.download_btn);
        downloadCountBadge = (TextView) root.findViewById(R.id.download_count);
        downloadHint = root.findViewById(R.id.download_hint);
        adContainer = (ViewGroup) root.findViewById(R.id.ad_container);

        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        FragmentHolder holder = new FragmentHolder(this, (byte) 0);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(holder));
        searchInput.setOnKeyListener(new SearchEnterKeyListener(holder));
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(holder));
        searchInput.setOnTouchListener(new SearchClearTouchListener(holder));
        urlInput.setAdapter(new SuggestionsAdapter(context));
        urlInput.setOnItemClickListener(new SuggestionClickListener(this, urlInput));

        drawerLayout.addDrawerListener(new DrawerListener(this, (byte) 0));
        tabAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1);
        tabList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        tabList.setAdapter(tabAdapter);
        tabList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTab(tabs.get(position));
                drawerLayout.closeDrawer(navigationDrawer);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (currentTab != null) {
                    currentTab.reload();
                }
                handler.postDelayed(new RefreshRunnable(BrowserFragment.this), 1000);
            }
        });
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        downloadPopup.addOnSheetDismissedListener(new BrowserBottomSheetCallback(this));
        downloadDialog = new DownloadDialog(this, downloadPopup);
        if (getChildFragmentManager().findFragmentById(R.id.popular_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.popular_container, new PopularMusicFragment()).commit();
        }
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadObserver = new DownloadObserver(this);
        context.getContentResolver().registerContentObserver(com.easy.downloader.downloads.DownloadContract.CONTENT_URI, true, downloadObserver);
        handleIntent(getActivity().getIntent());
    }

    @Override
    public void onDestroyView() {
        if (downloadObserver != null) {
            context.getContentResolver().unregisterContentObserver(downloadObserver);
        }
        for (BrowserView tab : tabs) {
            tab.destroy();
        }
        tabs.clear();
        currentTab = null;
        releasePreview(this);
        super.onDestroyView();
    }

    /**
     * Opens the intent's link ("url" extra or data) in a new tab, and its download sheet when
     * "direct_parse" is set (a result's download button); "hide_pop_frag" opens the web area
     * without the home page.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = intent.getDataString();
        }
        if (!TextUtils.isEmpty(url)) {
            showWebLayout();
            loadUrl(url, true);
            if (intent.getBooleanExtra("direct_parse", false)) {
                downloadUrl(url);
            }
        } else if (intent.getBooleanExtra("hide_pop_frag", false)) {
            showWebLayout();
        }
    }

    void showWebLayout() {
        webLayout.setVisibility(View.VISIBLE);
        homeLayout.setVisibility(View.GONE);
    }

    /**
     * Opens url in a new tab; show brings it to the front at once, otherwise it loads behind the
     * current one.
     */
    public void loadUrl(String url, boolean show) {
        BrowserView tab = new BrowserView(context, this);
        tabs.add(tab);
        tabAdapter.add(url);
        tab.loadUrl(url);
        if (show || currentTab == null) {
            currentTab = tab;
            handler.post(new TabSelectRunnable(this));
        }
    }

    /** Opens url in a new tab in front, from the home page or a related item. */
    public void openUrl(String url) {
        showWebLayout();
        loadUrl(url, true);
    }

    /** Puts tab on screen as the current tab. */
    public void showTab(BrowserView tab) {
        if (tab == null) {
            return;
        }
        for (BrowserView other : tabs) {
            other.selected = other == tab;
        }
        currentTab = tab;
        tabContainer.removeAllViews();
        if (tab.getParent() != null) {
            ((ViewGroup) tab.getParent()).removeView(tab);
        }
        tabContainer.addView(tab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tab.onResume();
        refreshLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        tabList.setItemChecked(tabs.indexOf(tab), true);
        updateUrl(tab.getUrl(), false);
        handler.sendEmptyMessage(5);
        handler.sendEmptyMessage(6);
    }

    /** Closes the shown tab and shows the one before it, or the empty page when none is left. */
    public void closeCurrentTab() {
        BrowserView tab = currentTab;
        if (tab == null) {
            return;
        }
        int index = tabs.indexOf(tab);
        tabs.remove(index);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            if (i != index) {
                titles.add(tabAdapter.getItem(i));
            }
        }
        tabAdapter.clear();
        tabAdapter.addAll(titles);
        tabContainer.removeView(tab);
        tab.destroy();
        currentTab = null;
        if (tabs.isEmpty()) {
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            updateUrl("", true);
        } else {
            showTab(tabs.get(Math.max(0, index - 1)));
        }
    }

    /** Closes every tab (the long-press back dialog's second item). */
    void onDialogConfirmed() {
        while (currentTab != null) {
            closeCurrentTab();
        }
    }

    /**
     * Shows url in the address box; force also replaces what the user is typing.
     */
    public void updateUrl(String url, boolean force) {
        if (force || !urlInput.hasFocus()) {
            urlInput.setText(url == null ? "" : url);
        }
    }

    /** Loads query, a link or a search, in the current tab, or in a new one when none is open. */
    public void search(String query) {
        String url = formatUrl(query);
        if (currentTab == null) {
            loadUrl(url, true);
        } else {
            currentTab.loadUrl(url);
        }
    }

    /** The link text stands for, or the search for it when it is no link. */
    String formatUrl(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (URLUtil.isNetworkUrl(trimmed) || URLUtil.isFileUrl(trimmed) || URLUtil.isAssetUrl(trimmed)) {
            return trimmed;
        }
        if (trimmed.contains(".") && !trimmed.contains(" ")) {
            return "http://" + trimmed;
        }
        return toSearchUrl(trimmed);
    }

    public String toSearchUrl(String query) {
        return SEARCH_URL + URLEncoder.encode(query == null ? "" : query);
    }

    /** Keeps the query for the search that follows and logs it. */
    void recordQuery(String query) {
        lastQuery = query;
        AppEvents.logMusicSearch(context, "browser", query);
    }

    /** Focuses the address box and opens the keyboard, to type a link or a search. */
    public void openSearch() {
        urlInput.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(urlInput, 0);
    }

    static void onSearchFocusGained(BrowserFragment fragment) {
        fragment.searchInput.setCompoundDrawables(null, null, fragment.clearIcon, null);
    }

    static void onSearchFocusLost(BrowserFragment fragment) {
        fragment.searchInput.setCompoundDrawables(null, null, null, null);
    }

    /** Stops the sheet's preview and the page's sound before a new page loads. */
    static void stopPlay(BrowserFragment fragment, BrowserView view) {
        if (fragment.preview != null) {
            fragment.preview.stop();
            releasePreview(fragment);
        }
        if (view != null) {
            view.onPause();
        }
    }

    static void releasePreview(BrowserFragment fragment) {
        if (fragment.preview != null) {
            fragment.preview.release();
            fragment.preview = null;
        }
    }

    void onPlaybackComplete() {
        releasePreview(this);
    }

    public void onPageStarted(BrowserView tab, String url) {
        if (tab == currentTab) {
            updateUrl(url, false);
            handler.obtainMessage(7, url).sendToTarget();
        }
    }

    public void onPageFinished(BrowserView tab, String title, String url) {
        if (tab == currentTab) {
            handler.sendEmptyMessage(5);
            handler.sendEmptyMessage(6);
            handler.post(new RefreshRunnable(this));
        }
        int index = tabs.indexOf(tab);
        if (index >= 0 && !TextUtils.isEmpty(title)) {
            List<String> titles = new ArrayList<String>();
            for (int i = 0; i < tabAdapter.getCount(); i++) {
                titles.add(i == index ? title : tabAdapter.getItem(i));
            }
            tabAdapter.clear();
            tabAdapter.addAll(titles);
        }
        if (!isIncognito && !TextUtils.isEmpty(url)) {
            new Thread(new HistoryUpdateTask(this, title, url)).start();
        }
    }

    /**
     * A long press on a link offers to open it in a new tab or in this one, or to copy it; on an
     * image it offers to save it instead of copying. False when nothing with a URL was pressed.
     */
    public boolean onLongPress(WebView.HitTestResult hit) {
        String url = hit == null ? null : hit.getExtra();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean image = hit.getType() == WebView.HitTestResult.IMAGE_TYPE
                || hit.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;
        DialogInterface.OnClickListener listener = image ? new SaveDialogListener(this, url) : new CopyUrlDialogListener(this, url);
        new AlertDialog.Builder(context).setTitle(url)
                .setPositiveButton(R.string.browser_open_new_tab, listener)
                .setNegativeButton(R.string.browser_open_here, listener)
                .setNeutralButton(image ? R.string.browser_save_link : R.string.browser_copy_link, listener)
                .show();
        return true;
    }

    /** Hands a page's file chooser to the system's picker; the activity answers it. */
    public boolean openFileChooser(ValueCallback<Uri[]> callback) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        getActivity().startActivityForResult(Intent.createChooser(intent, null), 1);
        return true;
    }

    /**
     * Parses url in the background unless its result is cached or a parse of it is running; the
     * result fills the download sheet when it is open on that page.
     */
    void startParse(String url) {
        if (TextUtils.isEmpty(url) || parseCache.get(url) != null || parsingUrls.contains(url)) {
            return;
        }
        parsingUrls.add(url);
        sheetTask = new DetailLoadTask(this, url);
        sheetTask.execute();
    }

    /**
     * Opens the download sheet for url: the cached parse at once, otherwise the loading state
     * until the parse ends.
     */
    public void downloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        downloadDialog.showSheet();
        ParseResult cached = parseCache.get(url);
        if (cached != null) {
            downloadDialog.showDownloadOptions(cached);
        } else {
            downloadDialog.showLoadingState();
            startParse(url);
        }
    }

    void onParseSucceeded() {
        if (downloadHint != null) {
            downloadHint.setVisibility(View.GONE);
        }
        BehaviorTracker.recordBehavior(getActivity(), "browser", "parse_success");
    }

    /** The finished-download ad of the sheet, shown above the page. */
    void showAd(AdItem item) {
        Object ad = item == null ? null : item.peekAd();
        if (!(ad instanceof NativeAd) || !isAdded()) {
            return;
        }
        AdTopBannerStyleNoFlag banner = new AdTopBannerStyleNoFlag(getActivity());
        banner.bindAd((NativeAd) item.takeAd(), 50, item.getUnitId(), null);
        adView = banner;
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Back press with no tab history left: closes the sheet, then goes from the web area to the
     * home page, then asks before leaving the browser (unless the user said not to). False lets
     * the activity close.
     */
    public boolean handleBackPress() {
        if (downloadPopup.isSheetShowing()) {
            downloadPopup.dismissSheet(null);
            return true;
        }
        if (webLayout.getVisibility() == View.VISIBLE) {
            webLayout.setVisibility(View.GONE);
            homeLayout.setVisibility(View.VISIBLE);
            return true;
        }
        if (AppPrefs.getInstance(getActivity()).preferences.getBoolean("is_not_show_exit_browser_dialog", false)) {
            return false;
        }
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exit_browser, null);
        exitDialogCheckBox = (CheckBox) content.findViewById(R.id.exit_checkbox);
        content.findViewById(R.id.exit_checkbox_layout).setOnClickListener(new CheckboxToggleListener(this));
        new MaterialDialog.Builder(getActivity())
                .customView(content, false)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive(new ExitDialogCallback(this))
                .show();
        return true;
    }

    /** Frees what can be rebuilt when memory runs low: the cached parse results. */
    public static void releaseResources() {
        parseCache.clear();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            if (currentTab != null && currentTab.canGoBack()) {
                currentTab.goBack();
            }
        } else if (view == forwardButton) {
            if (currentTab != null && currentTab.canGoForward()) {
                currentTab.goForward();
            }
        } else if (view == downloadButton) {
            if (downloadable && currentTab != null) {
                downloadUrl(currentTab.getUrl());
            }
        }
    }

    /** Where the stream extractor would parse url; it is not in the build (README, stand-ins), so
     * result keeps no parser and the caller falls back to the online parse. */
    static void parseLocally(ParseResult result, String url) {
        result.parser = null;
    }
}
