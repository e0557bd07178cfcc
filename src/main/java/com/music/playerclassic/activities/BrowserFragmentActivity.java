/*
 * Hosts the browser fragment and passes activity-level events into it: picker and file-chooser
 * results, the Enter and menu keys, short and long back presses, memory trims and new intents.
 * Each handler first looks the fragment up through getBrowserFragment, which returns it only while
 * it is added and visible. When that lookup gives null, or the fragment does not handle the event,
 * the handler falls back to the superclass. Tabs, the drawer, layouts and upload callbacks are all
 * fields of the fragment, which these handlers read and change directly.
 */
package com.music.playerclassic.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;

import com.app.utils.SdCardUtils;
import com.easy.downloader.core.DownloadHelper;
import com.music.playerclassic.R;
import com.music.playerclassic.dialog.SdCardPermissionDialog;
import com.music.playerclassic.util.TimeUtils;
import com.music.playerclassic.view.DownloadDialog;
import com.music.playerclassic.browser.BrowserFragment;
import com.music.playerclassic.browser.DialogClickListener;
import com.music.playerclassic.browser.LoadUrlRunnable;

public class BrowserFragmentActivity extends MusicBaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_browser);

		// The fragment is added under its class name, and that is the tag getBrowserFragment
		// searches for.
		switchFragment(BrowserFragment.class, BrowserFragment.class.getName(),
			AnimationType.NONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        BrowserFragment browser = getBrowserFragment();
        if (browser != null) {
            // consumed stays true on every branch except a result with request code 1 that no
            // filePathCallback is waiting for; only then does the result reach the superclass.
            boolean consumed = true;
            String url;
            Uri result;
            // Result code 33323 loads the returned URL straight into the current tab, and 33324
            // posts a LoadUrlRunnable to the fragment's handler instead. An empty or missing "url"
            // extra does nothing.
            if (requestCode == 33323) {
                if (intent != null) {
                    url = intent.getStringExtra("url");
                    if (!TextUtils.isEmpty(url)) {
                        if (resultCode == 33323) {
                            if (browser.currentTab != null) {
                                browser.currentTab.loadUrl(url);
                            }
                        } else if (resultCode == 33324) {
                            browser.handler.post(new LoadUrlRunnable(browser, url));
                        }
                    }
                }
            } else if (requestCode == 33322 && resultCode == 33322) {
                if (intent != null) {
                    TextUtils.isEmpty(intent.getStringExtra("url"));
                }
            } else if (requestCode == 42 && resultCode == RESULT_OK) {
                // a document tree was picked for writing to the SD card
                if (intent != null && intent.getData() != null) {
                    result = intent.getData();
                    // Only a tree URI naming the root of a volume other than primary is kept.
                    // "/tree/1A2B-3C4D:" ends in ":" and lacks "primary", so it passes.
                    // "/tree/primary:" and "/tree/1A2B-3C4D:Music" fail, and on Lollipop or later
                    // the permission dialog is shown again.
                    if (":".equals(result.getPath().substring(result.getPath().length() - 1)) && !result.getPath().contains("primary")) {
                        PreferenceManager.getDefaultSharedPreferences(browser.getActivity()).edit().putString("treeUri", result.toString()).commit();
                        // After the tree URI is stored, the download path is set to the SD card
                        // path, and an open download dialog has its text reset from
                        // getDownloadDirectory(1).
                        DownloadHelper.getInstance().setDownloadPath(SdCardUtils.getSdCardPath(browser.getActivity()));
                        if (browser.downloadDialog != null) {
                            DownloadDialog downloadDialog = browser.downloadDialog;
                            downloadDialog.fileSizeText.setText(downloadDialog.getDownloadDirectory(1));
                        }
                        if (Build.VERSION.SDK_INT >= 21) {

                            // Masks the result flags down to the read (1) and write (2) URI grant
                            // bits, so takePersistableUriPermission keeps only access that the
                            // picker actually granted.
                            int i = (intent.getFlags() & 3);

                            browser.getActivity().getContentResolver().takePersistableUriPermission(result, i);
                        }
                    } else if (TimeUtils.isAtLeastLollipop()) {
                        new SdCardPermissionDialog(browser.getActivity(), true).show();
                    }
                }
            } else {
                Uri[] results;
                // If uploadMessage is null here, the method returns at once, without reaching the
                // filePathCallback branch or the superclass.
                if (BrowserFragment.LOLLIPOP_API < 21 && requestCode == 1) {
                    if (browser.uploadMessage == null) {
                        return;
                    }

                    // -1 is RESULT_OK; a cancelled pick or a missing intent delivers null.
                    result = intent != null && resultCode == -1 ? intent.getData() : null;
                    //返回android底层进行文件上传操作
                    browser.uploadMessage.onReceiveValue(result);
                    // Cleared after delivery so the same callback is not answered twice.
                    browser.uploadMessage = null;
                }

                if (requestCode == 1 && browser.filePathCallback != null) {
                    if (resultCode == -1) {
                        // With no intent, the file is taken from the cameraPath the fragment
                        // recorded; otherwise the intent's data string is used. A cancel, or a
                        // result with neither, delivers null.
                        if (intent == null) {
                            if (browser.cameraPath != null) {
                                results = new Uri[]{Uri.parse(browser.cameraPath)};
                            } else {
                                results = null;
                            }
                        } else {
                            url = intent.getDataString();
                            if (url != null) {
                                results = new Uri[]{Uri.parse(url)};
                            } else {
                                results = null;
                            }
                        }
                    } else {
                        results = null;
                    }

                    browser.filePathCallback.onReceiveValue(results);
                    // Cleared after delivery so a later result cannot reach the same callback.
                    browser.filePathCallback = null;
                } else {
                    consumed = false;
                }
            }

            if (consumed) {
                return;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        BrowserFragment browser = getBrowserFragment();
        boolean consumed = false;
        if (browser != null) {
            // Key code 66 is Enter: while the address bar has focus, its text is passed to search.
            // consumed stays false, so the key still goes on to the superclass.
            if (keyCode == 66) { //回车键
                if (browser.urlInput.hasFocus()) {
                    browser.search(browser.urlInput.getText().toString());
                }
                consumed = false;
            } else if (keyCode == KeyEvent.KEYCODE_MENU && Build.VERSION.SDK_INT <= 16) { //menu键
                // Only LG devices at API 16 or below have the menu key swallowed here; everywhere
                // else it reaches the superclass.
                if (Build.MANUFACTURER.compareTo("LGE") == 0) {
                    consumed = true;
                }
            }

            if (consumed) {
                return true;
            }
        }

		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Back closes the innermost thing on screen, in this order: the full-screen custom view, then
	 * the open drawer, then the current tab. For a tab, focus in the address bar stops loading. A
	 * visible page goes back in history, or closes the tab when it has no history. A page shown
	 * over a hidden home screen, outside incognito, is replaced by the home layout. Anything left
	 * goes to the fragment's handleBackPress, and only a false answer reaches super.onBackPressed.
	 */
	@Override
	public void onBackPressed() {

        BrowserFragment browser = getBrowserFragment();
        boolean handled = true;
        if (browser != null) {
            if (browser.customViewContainer.isShowing()) {
                browser.customViewContainer.hide(null);
            } else {
                DrawerLayout drawerLayout = browser.drawerLayout;
                if (drawerLayout.isDrawerOpen(browser.navigationDrawer)) {
                    browser.drawerLayout.closeDrawer(browser.navigationDrawer);
                } else if (browser.currentTab != null) {
                    Log.d("Lightning", "onBackPressed");
                    boolean handler1 = false;
                    if (browser.urlInput.hasFocus()) {
                        browser.currentTab.stopLoading();
                        handler1 = true;
                    } else if (browser.currentTab.isWebViewVisible()) {
                        if (!browser.currentTab.canGoBack()) {
                            browser.closeCurrentTab();
                        } else {
                            browser.currentTab.goBack();
                        }

                        handler1 = true;
                    } else if (!browser.isIncognito && browser.webLayout.getVisibility() == View.VISIBLE && browser.homeLayout.getVisibility() == View.GONE) {
                        // Going back to home clears the URL and the progress bar, then destroys
                        // the tab and nulls currentTab. The next back press therefore takes the
                        // currentTab == null path to handleBackPress.
                        browser.webLayout.setVisibility(View.GONE);
                        browser.homeLayout.setVisibility(View.VISIBLE);
                        if (browser.searchBar != null) {
                            browser.searchBar.setVisibility(View.GONE);
                        }

                        browser.updateUrl("", true);
                        browser.progressBar.setProgress(0);
                        browser.currentTab.destroy();
                        browser.currentTab = null;
                        handler1 = true;
                    }

                    if (!handler1) {
                        handled = browser.handleBackPress();
                    } else {
                        handled = true;
                    }
                } else {
                    handled = browser.handleBackPress();
                }
            }

            if (handled) {
                return;
            }
        }

		super.onBackPressed();
	}

	/**
	 * A long press of key 4 (Back) opens a list dialog with "close tab" and "close all tabs",
	 * answered by DialogClickListener. While the fragment is shown, every long press is reported
	 * as handled whatever the key; the superclass sees the event only when the fragment is not
	 * shown.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean handled;
        BrowserFragment browser = getBrowserFragment();
        if (browser != null) {
            if (keyCode == 4) {
                int selectedTabPosition = browser.tabList.getCheckedItemPosition();
                AlertDialog.Builder builder = new AlertDialog.Builder(browser.context);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(browser.context, android.R.layout.simple_dropdown_item_1line);
                adapter.add(browser.context.getString(R.string.close_tab));
                adapter.add(browser.context.getString(R.string.close_all_tabs));
                DialogClickListener clickListener = new DialogClickListener(browser);
                builder.setAdapter(adapter, clickListener);
                AlertDialog dialog = builder.show();
            }

            handled = true;
        } else {
            handled = super.onKeyLongPress(keyCode, event);
        }

        return handled;
	}

	@Override
	public void onTrimMemory(int level) {

		// BrowserFragment's static resources are released at any trim level, but only while the
		// fragment is visible.
		if (getBrowserFragment() != null) {

            BrowserFragment.releaseResources();
		}
        super.onTrimMemory(level);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

        BrowserFragment browser = getBrowserFragment();

		// A new intent reaches handleIntent only while the fragment is visible; otherwise only the
		// superclass sees it.
		if ((intent != null) && (browser != null)) {
            browser.handleIntent(intent);
		}
	}

	@Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks the fragment up by the class-name tag used in onCreate and treats a detached or hidden
     * fragment as missing, so each caller needs only a null check.
     */
    private BrowserFragment getBrowserFragment() {
        BrowserFragment browser = (BrowserFragment) getSupportFragmentManager().findFragmentByTag(BrowserFragment.class.getName());

        return browser == null || !browser.isAdded() || !browser.isVisible() ? null : browser;
    }
}
