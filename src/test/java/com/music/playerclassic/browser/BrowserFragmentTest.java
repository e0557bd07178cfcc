package com.music.playerclassic.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fw.backend.ConfigServer;
import com.music.playerclassic.R;
import com.music.playerclassic.activities.BrowserFragmentActivity;
import com.music.playerclassic.browser.database.HistoryDatabase;
import com.music.playerclassic.fragments.DownloadingListFragment;
import com.music.playerclassic.online.web.BrowserView;
import com.music.playerclassic.parser.ParseResult;
import com.music.playerclassic.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser as its callers open it: pages and searches in tabs, back, the tab dialog, the
 * drawer, history, the link dialogs, the exit dialog, picker results, and the download button whose
 * parse ends on the failure path (the converter sites are hidden, README).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {
    private static final String PAGE = "http://127.0.0.1:1/watch";
    private ConfigServer backend;
    private BrowserFragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        BrowserFragment.parseCache.clear();
        Field db = HistoryDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private BrowserFragment open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserFragmentActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity = Robolectric.buildActivity(BrowserFragmentActivity.class, intent).setup().get();
        idle();
        return (BrowserFragment) activity.getSupportFragmentManager().findFragmentByTag(BrowserFragment.class.getName());
    }

    private BrowserFragment openPage(String url) {
        return open(new Intent().putExtra("url", url));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the background work behind condition is done. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 20000000000L;
        while (!condition.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private static ShadowWebView tab(BrowserFragment f) {
        return shadowOf((WebView) f.currentTab);
    }

    /** Runs the drawer's slide to its end. */
    private static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private static void longPress(View view) {
        assertTrue(shadowOf(view).getOnLongClickListener().onLongClick(view));
    }

    private void press(int keyCode) {
        activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void theAddressBoxOpensLinksAndSearchesTheRest() {
        BrowserFragment f = openPage(PAGE);
        assertEquals(View.VISIBLE, f.webLayout.getVisibility());
        assertEquals(PAGE, tab(f).getLastLoadedUrl());
        assertEquals(PAGE, f.urlInput.getText().toString());

        f.urlInput.requestFocus();
        f.urlInput.setText("example.org/a");
        press(KeyEvent.KEYCODE_ENTER);
        assertEquals("http://example.org/a", tab(f).getLastLoadedUrl());
        // no link: the hidden search address (empty) followed by the query
        f.urlInput.setText("two words");
        press(KeyEvent.KEYCODE_ENTER);
        assertEquals("two+words", tab(f).getLastLoadedUrl());
        assertEquals(1, f.tabs.size());
    }

    @Test
    public void theAddressBoxSuggestsASearchAndVisitedPages() throws Exception {
        HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).addHistoryItem("Example page", "http://example.org/page");
        final BrowserFragment f = openPage(PAGE);
        f.urlInput.setText("example");
        final SuggestionsAdapter adapter = (SuggestionsAdapter) f.urlInput.getAdapter();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getCount() == 2;
            }
        });
        View search = adapter.getView(0, null, f.tabContainer);
        View visited = adapter.getView(1, null, f.tabContainer);
        f.urlInput.getOnItemClickListener().onItemClick(null, visited, 1, 1);
        assertEquals("http://example.org/page", tab(f).getLastLoadedUrl());
        f.urlInput.getOnItemClickListener().onItemClick(null, search, 0, 0);
        assertEquals("example", tab(f).getLastLoadedUrl());
    }

    @Test
    public void theHomeSearchBoxClearsAndSearchesInANewTab() {
        BrowserFragment f = open(null);
        assertEquals(View.VISIBLE, f.homeLayout.getVisibility());
        f.searchInput.requestFocus();
        assertNotNull(f.searchInput.getCompoundDrawables()[2]);
        f.searchInput.setText("old");
        float x = f.searchInput.getWidth() - 1;
        f.searchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals("", f.searchInput.getText().toString());

        f.searchInput.setText("a song");
        f.searchInput.onEditorAction(3);
        idle();
        assertEquals("a song", f.lastQuery);
        assertEquals(View.VISIBLE, f.webLayout.getVisibility());
        assertEquals(View.GONE, f.homeLayout.getVisibility());
        assertEquals("a+song", tab(f).getLastLoadedUrl());
    }

    @Test
    public void enterInTheHomeSearchBoxSearchesOnce() {
        BrowserFragment f = open(null);
        f.searchInput.setText("a song");
        ShadowLog.clear();
        f.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        f.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        int searches = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SelfAnalytics")) {
            if (item.msg.startsWith("category: music_search")) searches++;
        }
        assertEquals(1, searches);
    }

    @Test
    public void backGoesThroughHistoryThenClosesTheTabThenLeavesThePage() {
        BrowserFragment f = openPage(PAGE);
        tab(f).pushEntryToHistory(PAGE);
        tab(f).pushEntryToHistory(PAGE + "2");
        // a tap on the page takes the focus from the address box (whose back press stops loading);
        // the host's WebView takes no focus, so its frame does
        f.tabContainer.setFocusableInTouchMode(true);
        f.tabContainer.requestFocus();
        assertFalse(f.urlInput.hasFocus());
        activity.onBackPressed();
        assertEquals(1, tab(f).getGoBackInvocations());
        assertEquals(PAGE, f.currentTab.getUrl());

        activity.onBackPressed();
        assertNull(f.currentTab);
        assertTrue(f.tabs.isEmpty());
        assertEquals(View.VISIBLE, f.emptyView.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, f.homeLayout.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void longPressingBackClosesTheTabOrAllTabs() {
        BrowserFragment f = openPage(PAGE);
        shadowOf(activity).callOnActivityResult(33323, 33324, new Intent().putExtra("url", PAGE + "2"));
        idle();
        shadowOf(activity).callOnActivityResult(33323, 33324, new Intent().putExtra("url", PAGE + "3"));
        idle();
        assertEquals(3, f.tabs.size());
        assertEquals(PAGE + "3", f.currentTab.getUrl());

        activity.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(2, f.tabs.size());
        assertEquals(PAGE + "2", f.currentTab.getUrl());

        activity.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(f.tabs.isEmpty());
        assertNull(f.currentTab);
    }

    @Test
    public void theDrawerListsTheTabsAndShowsThePickedOne() {
        BrowserFragment f = openPage(PAGE);
        BrowserView first = f.currentTab;
        shadowOf(activity).callOnActivityResult(33323, 33324, new Intent().putExtra("url", PAGE + "2"));
        idle();
        f.drawerLayout.openDrawer(f.navigationDrawer, false);
        assertEquals(2, f.tabList.getCount());
        f.tabList.performItemClick(null, 0, 0);
        assertSame(first, f.currentTab);
        assertSame(first, f.tabContainer.getChildAt(0));
        settle(f.drawerLayout);
        assertFalse(f.drawerLayout.isDrawerOpen(f.navigationDrawer));

        f.drawerLayout.openDrawer(f.navigationDrawer, false);
        activity.onBackPressed();
        settle(f.drawerLayout);
        assertFalse(f.drawerLayout.isDrawerOpen(f.navigationDrawer));
        assertSame(first, f.currentTab);
    }

    @Test
    public void aFinishedPageGoesIntoTheHistoryTable() throws Exception {
        final BrowserFragment f = openPage(PAGE);
        tab(f).getWebViewClient().onPageFinished(f.currentTab, PAGE);
        final Context context = RuntimeEnvironment.getApplication();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor c = HistoryDatabase.getInstance(context).getReadableDatabase()
                        .query("history", new String[]{"url"}, "url = ?", new String[]{PAGE}, null, null, null);
                try {
                    return c.getCount() == 1;
                } finally {
                    c.close();
                }
            }
        });
    }

    @Test
    public void longPressingALinkOpensCopiesOrSavesIt() {
        BrowserFragment f = openPage(PAGE);
        ShadowWebView page = tab(f);
        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, PAGE + "/link"));
        longPress(f.currentTab);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE + "/link", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPress(f.currentTab);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, f.tabs.size());
        assertEquals(PAGE, page.getLastLoadedUrl());
        longPress(f.currentTab);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(PAGE + "/link", page.getLastLoadedUrl());

        page.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "http://127.0.0.1:1/a.png"));
        longPress(f.currentTab);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        // the saved link runs in the Downloading list
        DownloadingListFragment downloading = new DownloadingListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, downloading).commitNow();
        assertEquals(1, downloading.adapter.getCount());
        View row = downloading.adapter.getView(0, null, downloading.getListView());
        assertEquals("a.png", ((TextView) row.findViewById(R.id.dl_name)).getText().toString());
    }

    @Test
    public void leavingFromTheHomePageAsksAndRemembersTheAnswer() {
        BrowserFragment f = open(null);
        activity.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(f.exitDialogCheckBox.isChecked());
        dialog.getCustomView().findViewById(R.id.exit_checkbox_layout).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(AppPrefs.getInstance(activity).preferences.getBoolean("is_not_show_exit_browser_dialog", false));
    }

    @Test
    public void thePopularTabOpensOnTheHomePageAndLeadsToTheAddressBox() {
        BrowserFragment f = open(null);
        PopularMusicFragment popular = (PopularMusicFragment) f.getChildFragmentManager().findFragmentById(R.id.popular_container);
        assertTrue(popular.isVisible());
        popular.getView().findViewById(R.id.browser_entry).performClick();
        assertEquals(View.VISIBLE, f.webLayout.getVisibility());
        assertTrue(f.urlInput.hasFocus());
    }

    @Test
    public void pickerResultsAnswerTheFileChooserAndOpenTheUrl() {
        BrowserFragment f = openPage(PAGE);
        final Uri[][] chosen = new Uri[1][];
        assertTrue(tab(f).getWebChromeClient().onShowFileChooser(f.currentTab, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);
        assertNull(f.filePathCallback);

        shadowOf(activity).callOnActivityResult(33323, 33323, new Intent().putExtra("url", PAGE + "2"));
        assertEquals(PAGE + "2", tab(f).getLastLoadedUrl());
        assertEquals(1, f.tabs.size());
    }

    @Test
    public void aRecognisedPageTurnsTheDownloadButtonOnShowsTheGuideAndParses() throws Exception {
        final BrowserFragment f = openPage(PAGE);
        assertFalse(f.downloadable);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int overlays = content.getChildCount();
        tab(f).getWebViewClient().onPageStarted(f.currentTab, PAGE, null);
        idle();
        assertTrue(f.downloadable);
        assertEquals(overlays + 1, content.getChildCount());
        assertTrue(AppPrefs.getInstance(activity).preferences.getBoolean("is_show_download_button_guide", false));
        assertNotNull(f.sheetTask);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return f.parsingUrls.isEmpty();
            }
        });
        // every converter request fails, so nothing is kept for the page
        assertNull(BrowserFragment.parseCache.get(PAGE));
    }

    @Test
    public void theDownloadButtonShowsTheParseFailureOrACachedResult() throws Exception {
        final BrowserFragment f = openPage(PAGE);
        f.downloadable = true;
        f.downloadButton.performClick();
        assertTrue(f.downloadPopup.isSheetShowing());
        assertEquals(View.VISIBLE, f.downloadDialog.loadingView.getVisibility());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return f.downloadDialog.urlLayout.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, f.downloadDialog.loadingView.getVisibility());
        assertEquals(View.GONE, f.downloadDialog.fileNameLayout.getVisibility());

        ParseResult cached = new ParseResult(PAGE);
        cached.title = "A title";
        cached.urls.add("http://127.0.0.1:1/a.mp3");
        BrowserFragment.parseCache.put(PAGE, cached);
        f.downloadButton.performClick();
        assertEquals(View.VISIBLE, f.downloadDialog.fileNameLayout.getVisibility());
        assertEquals("A title", f.downloadDialog.fileNameInput.getText().toString());
    }

    @Test
    public void aResultsDownloadButtonOpensTheSheetAtOnce() throws Exception {
        final BrowserFragment f = open(new Intent().putExtra("url", PAGE).putExtra("direct_parse", true));
        assertTrue(f.downloadPopup.isSheetShowing());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return f.downloadDialog.urlLayout.getVisibility() == View.VISIBLE;
            }
        });
    }
}
