/*
 * Hosts SettingsFragment below a toolbar whose up button closes the screen, and keeps the
 * launching intent's action in the action field.
 */
package com.music.playerclassic.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.music.playerclassic.R;
import com.music.playerclassic.fragments.SettingsFragment;

public class SettingsActivity extends BaseAppCompatActivity {

    String action;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window and its views
        // are created.
        setTheme(R.style.AppThemeNormalBlack);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        action = getIntent().getAction();
        getSupportActionBar().setTitle(R.string.settings);
        SettingsFragment settingsFragment=new SettingsFragment();
        // The framework getFragmentManager is used here, not the support manager, so
        // SettingsFragment must be a framework Fragment.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container,settingsFragment).commit();

    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes this activity directly instead of navigating to a parent activity.
                finish();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
