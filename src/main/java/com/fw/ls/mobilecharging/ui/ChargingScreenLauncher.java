package com.fw.ls.mobilecharging.ui;

import android.content.Context;
import android.content.Intent;

import com.fw.ls.mobilecharging.activity.MobileChargingActivity;

/**
 * Brings up the charging screen. The callers hold the application context, so the screen starts
 * in a new task; a screen that is already up gets the intent through onNewIntent.
 */
public final class ChargingScreenLauncher {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MobileChargingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
