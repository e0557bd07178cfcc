/*
 * Shows the download manager: a toolbar titled from the "title" extra with a back icon, a
 * DownloadTabsFragment, and behavior records of how the screen was opened.
 */
package com.music.playerclassic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.app.utils.BehaviorTracker;
import com.music.playerclassic.R;
import com.music.playerclassic.fragments.DownloadTabsFragment;

public class MyDownloadingActivity extends MusicBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar_widget);
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            ActionBar actionBar = getSupportActionBar();
            // The toolbar must be set as the support action bar first, or getSupportActionBar
            // would have nothing to return.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra("title"));
            toolBar.setNavigationIcon(R.drawable.actionbar_back);
        }

        switchFragment(DownloadTabsFragment.class, DownloadTabsFragment.class.getName(), AnimationType.NONE);

        /** Track behavior for user interaction with downloader notification clicks */
        Intent router = getIntent();
        if(router != null){
            // Only intents carrying musicdownload set to true are recorded as notification clicks;
            // the dl_manager record is made on every create.
            boolean musicPush = router.getBooleanExtra("musicdownload", false);
            if(musicPush){
                BehaviorTracker.recordBehavior(MyDownloadingActivity.this, null, "dl_notify");
            }
        }
        //Record music download manager usage behavior
        BehaviorTracker.recordBehavior(getApplicationContext(), "dl_manager", null);
        new QuickControlsTask(this).execute("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing the menu leaves this screen with no option items.
        menu.clear();
        return true;
    }
}
