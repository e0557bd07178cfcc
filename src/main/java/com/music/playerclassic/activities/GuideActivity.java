/*
 * Start screen that checks the storage and phone-state permissions. It goes straight to
 * MainActivity when both are granted or the device is below Marshmallow. Otherwise it stays open
 * with a hint and an allow button wired to GuidePermissionClickListener, and records a "startpage"
 * behaviour. On destroy it uploads recorded behaviour only in that second case.
 */
package com.music.playerclassic.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.app.utils.AppEvents;
import com.app.utils.BehaviorTracker;
import com.music.playerclassic.R;
import com.music.playerclassic.permission.PermissionHelper;
import com.music.playerclassic.util.TimeUtils;

public class GuideActivity extends MusicBaseActivity {
    /**
     * Set to true only when the permission screen is shown; onDestroy reads it to decide whether
     * to upload behaviour.
     */
    boolean needsPermission = false;
    TextView permissionButton;
    TextView permissionHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // Both READ_EXTERNAL_STORAGE and READ_PHONE_STATE must be granted to skip the screen;
        // below Marshmallow no check is made.
        if (!TimeUtils.isAtLeastMarshmallow()
                || (PermissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE))) {
            needsPermission = false;
            openMainActivity();
        } else {
            needsPermission = true;
            permissionButton = (TextView) findViewById(R.id.permission_allow_entry);
            permissionHint = (TextView) findViewById(R.id.permission_hint_text);
            String appName = getString(R.string.app_name);
            permissionHint.setText(getString(R.string.allow_permission_hint, appName));
            permissionButton.setOnClickListener(new GuidePermissionClickListener(this));
            BehaviorTracker.recordBehavior(this, "startpage", "empty");
        }

        // Logged on both paths, including the one that has already called finish.
        AppEvents.logLogin(this);
    }

    @Override
    public void onRequestPermissionsResult(int
                                                   requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to PermissionHelper; this screen does not act on them itself.
        PermissionHelper.handleResult(requestCode, grantResults);
    }

    /**
     * Finishing after the start removes this screen from the back stack, so back from MainActivity
     * does not return here.
     */
    final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (needsPermission) {
            BehaviorTracker.uploadBehavior(this);
        }
    }

}
