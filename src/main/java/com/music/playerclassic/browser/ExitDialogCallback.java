package com.music.playerclassic.browser;

import android.app.Activity;

import com.afollestad.materialdialogs.u;
import com.music.playerclassic.util.AppPrefs;

final class ExitDialogCallback implements u {
    final BrowserFragment browser;

    ExitDialogCallback(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void a() {
        AppPrefs appPrefs = AppPrefs.getInstance(this.browser.getActivity());
        appPrefs.prefs.edit().putBoolean("is_not_show_exit_browser_dialog", !this.browser.exitDialogCheckBox.isChecked()).apply();
        if (this.browser.getActivity() instanceof Activity) {
            this.browser.getActivity().finish();
        }
    }
}
