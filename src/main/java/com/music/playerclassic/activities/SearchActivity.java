/*
 * Search screen with a pager of search fragments and a text box in the toolbar. Queries go through
 * search, which either opens the browser activity for queries with a given prefix or passes the
 * query to every registered ResultCallback, dropping repeats of the last query. Fragments
 * subscribe through addListener and removeListener, and the clear button tells each one the search
 * was cleared. saveSearchHistory stores lastQuery in the searchhistory table.
 */
package com.music.playerclassic.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.app.utils.AppEvents;
import com.app.utils.BehaviorTracker;
import com.fw.basemodules.util.UrlUtils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.LocalSearchFragment;
import com.music.playerclassic.fragments.YoutubeSearchFragment;
import com.music.playerclassic.provider.SearchHistoryDb;
import com.music.playerclassic.util.AppUtils;
import com.music.playerclassic.util.TimeUtils;
import com.astuetz.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends MusicBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    Toolbar toolbar;

    String searchType;

    AutoCompleteTextView searchInput;

    ImageView clearButton;


    private BottomSheetLayout bottomSheet;


    private SearchPagerAdapter pagerAdapter;

    private PagerSlidingTabStrip tabStrip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // searchType is always search_yt at this point, and it only decides which page is selected
        // first.
        searchType = "search_yt";

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.actionbar_back);

        // The search bar layout is inflated without a parent and added to the toolbar, so the
        // input and the clear button live inside the action bar.
        View view = LayoutInflater.from(this).inflate(R.layout.toolbar_search, null);
        searchInput = (AutoCompleteTextView) view.findViewById(R.id.search);
        clearButton = (ImageView) view.findViewById(R.id.search_clear);
        toolbar.addView(view);

        clearButton.setOnClickListener(this);


        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchInput.requestFocus();
        searchInput.postDelayed(new ShowKeyboardRunnable(this), 200);

        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));



        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        bottomSheet
                .setPeekSheetTranslation(
                        getResources().getDimensionPixelSize(R.dimen.dl_sheet_layout_init_height));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_title_strip);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());

        // When ads are not allowed, a page of type 1 comes first and the tab strip stays visible;
        // otherwise, only the local page is added and the tab strip is hidden.
        if (!TimeUtils.isAdAllowed(this)) {
            pagerAdapter.addPage(new YoutubeSearchFragment(), UrlUtils.decode(""), 1);
        } else {
            tabStrip.setVisibility(View.GONE);
        }

        pagerAdapter.addPage(new LocalSearchFragment(), getString(R.string.app_name), 2);

        viewPager.setAdapter(pagerAdapter);

        tabStrip.setShouldExpand(true);
        tabStrip.setViewPager(viewPager);

        // Item 0 is always chosen here: it is the type 1 page when that page was added, and
        // otherwise the local page, which is then the only page.
        viewPager.setCurrentItem(searchType.equals("search_yt") ? 0 : 1);
        viewPager.setOnPageChangeListener(new SearchPageChangeListener(this));

        BehaviorTracker.recordBehavior(getApplicationContext(), "search", null);
        new QuickControlsTask(this).execute(new String[]{ "" });
    }

    /**
     * Hides the refresh, equalizer and browser items that the inherited menu may add; each lookup
     * is null-checked because the item may be absent.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem search = menu.findItem(R.id.action_refresh);
        MenuItem equalizer = menu.findItem(R.id.action_equalizer);
        MenuItem ytCookie = menu.findItem(R.id.action_browser_ty);
        if(search != null){
            search.setVisible(false);
        }
        if(equalizer != null){
            equalizer.setVisible(false);
        }

        if(ytCookie != null){
            ytCookie.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Home hides the keyboard before the default up handling runs; the search item runs the
        // typed query and consumes the event.
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard(SearchActivity.this);
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.action_search:
                search(searchInput.getText().toString());
                AppUtils.hideKeyboard(SearchActivity.this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back first dismisses an open bottom sheet and is consumed; only when no sheet is showing
        // does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet(null);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }




    @Override
    public void onClick(View v) {
        // Clearing empties both the input and lastQuery, so typing the same query again is no
        // longer treated as a repeat and reaches the callbacks.
        if (v.getId() == R.id.search_clear) {
            searchInput.setText("");
            lastQuery = "";
            if (listeners2 != null && listeners2.size() > 0) {
                Iterator<ResultCallback> it = listeners2.iterator();
                synchronized (listeners2) {
                    while (it.hasNext()) {
                        ResultCallback callback = it.next();
                        callback.onSearchCleared();
                    }
                }
            }
            AppUtils.hideKeyboard(SearchActivity.this);
        }
    }


    /**
     * Last query passed to the callbacks; search uses it to drop repeats, and saveSearchHistory
     * stores it.
     */
    private String lastQuery;
    /**
     * Synchronized list of result subscribers; the loops below also lock the list while they walk
     * it.
     */
    private List<ResultCallback> listeners2 = Collections.synchronizedList(new ArrayList<ResultCallback>());


    public final void search(String query) {
        // Null, empty and whitespace-only queries are ignored, and lastQuery is left unchanged.
        if (TextUtils.isEmpty(query) || query.trim().equals("")) {
            return;
        }

        // A query whose lower-cased text starts with the decoded prefix is handed to
        // BrowserFragmentActivity as a Uri instead of being searched.
        boolean goBrowser = TextUtils.isEmpty(query) ? false : query.toLowerCase(Locale.US).startsWith(UrlUtils.decode(""));

        // Queries sent to the browser do not update lastQuery and are neither passed to the
        // callbacks nor logged.
        if (goBrowser) {
            Intent openTab = new Intent(this, BrowserFragmentActivity.class);
            Uri uri = Uri.parse(query);
            openTab.setData(uri);
            startActivity(openTab);
        } else {
            // The repeat check is case-sensitive: searching "rain" twice notifies the callbacks
            // once, but "Rain" after "rain" notifies them again.
            if (query.equals(lastQuery)) {
                return;
            }
            lastQuery = query;
            if (listeners2 != null && listeners2.size() > 0) {
                Iterator<ResultCallback> it = listeners2.iterator();
                synchronized (listeners2) {
                    while (it.hasNext()) {
                        ResultCallback callback = it.next();
                        callback.onResult(query);
                    }
                }
            }

            AppEvents.logMusicSearch(this, "Music_Search_Home", query);
        }
    }


    /**
     * A callback added here receives onResult for each new query and onSearchCleared on clear;
     * adding the same callback twice means it is notified twice.
     */
    public final void addListener(ResultCallback callback) {
        listeners2.add(callback);
    }

    /**
     * Removes one registration of the callback, and does nothing if the callback is not
     * registered.
     */
    public final void removeListener(ResultCallback callback) {
        listeners2.remove(callback);
    }

    /**
     * Hides the keyboard and drops focus even when there is nothing to save; the database is
     * touched only for a lastQuery that is not blank.
     */
    public final void saveSearchHistory() {
        if (searchInput == null) {
            return;
        }
        AppUtils.hideKeyboard(this);
        searchInput.clearFocus();


        if (TextUtils.isEmpty(lastQuery)) {
            return;
        }

        SearchHistoryDb searchHistoryDb = SearchHistoryDb.getInstance(this);

        String searchString = lastQuery;

        if (searchString != null) {
            searchString = searchString.trim();
            if (!searchString.isEmpty()) {
                SQLiteDatabase db = searchHistoryDb.databaseHelper.getWritableDatabase();
                db.beginTransaction();
                try {
                    // Delete then insert in one transaction keeps one row per search string: an
                    // earlier entry that differs only in case is replaced by the new spelling with
                    // the current time.
                    db.delete("searchhistory", "searchstring = ? COLLATE NOCASE", new String[]{ searchString });
                    ContentValues cv = new ContentValues(2);
                    cv.put("searchstring", searchString);
                    cv.put("timesearched", Long.valueOf(System.currentTimeMillis()));
                    db.insert("searchhistory", null, cv);
                    db.query("searchhistory", new String[ ]{ "timesearched" }, null, null, null, null, "timesearched" + " ASC");
                } finally {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
            }
        }
    }

}
