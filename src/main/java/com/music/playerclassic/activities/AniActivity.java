/*
 * Forwards to another screen on its second resume. onCreate reads the target_intent extra, and the
 * first onResume only sets the resumed flag. The next onResume starts the stored intent and
 * finishes this activity.
 */
package com.music.playerclassic.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AniActivity extends Activity{

    public Intent targetIntent;
    public boolean resumed;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetIntent = getIntent().getParcelableExtra("target_intent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows creation; any later one follows a pause.
        if (!resumed){
            resumed = true;
        } else {
            startActivity(targetIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        targetIntent = null;
    }
}
