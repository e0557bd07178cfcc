/*
 * Hosts NowPlayingFragment, passing the starting intent's extras as its arguments. Both the home
 * button and the back key close it with a slide-out-to-bottom transition.
 */
package com.music.playerclassic.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.music.playerclassic.R;
import com.music.playerclassic.nowplaying.NowPlayingFragment;

public class NowPlayingActivity extends MusicBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nowplaying);

        SharedPreferences sharedPreferences = getSharedPreferences("fragment_id",0);
        String selectedFragmentId = sharedPreferences.getString("nowplaying_fragment_id", "xmusicplayer5");

        Fragment fragment = new NowPlayingFragment();
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args);
        // The container is replaced on every onCreate, including after recreate, so it holds a
        // fresh fragment built from the current extras.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return true;
    }

    @Override
    public void onResume(){
        super.onResume();
        // A true now_playing_theme_value is reset to false before recreate, so the activity
        // rebuilds once per change instead of again on every onResume.
        boolean nowplaying_prefValue = com.music.playerclassic.util.AppPrefs.getInstance(this).preferences.getBoolean("now_playing_theme_value",false);
        if(nowplaying_prefValue==true){
            SharedPreferences.Editor editor = com.music.playerclassic.util.AppPrefs.getInstance(this).preferences.edit();
            editor.putBoolean("now_playing_theme_value", false);
            editor.apply();
            recreate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean handled = false;
        // Home finishes the activity, and the exit animation must follow finish to replace the
        // default transition.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_bottom);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the custom exit animation, and the key is still passed on to the base
        // class afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_bottom);
        }

        return super.onKeyDown(keyCode, event);
    }
}
