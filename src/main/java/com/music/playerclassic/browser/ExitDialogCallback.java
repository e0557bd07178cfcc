/*
 * Saves the exit dialog's checkbox choice to preferences, then finishes the hosting activity.
 */
package com.music.playerclassic.browser;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.music.playerclassic.util.AppPrefs;

final class ExitDialogCallback implements MaterialDialog.SingleButtonCallback {
    final BrowserFragment browser;

    ExitDialogCallback(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        AppPrefs appPrefs = AppPrefs.getInstance(this.browser.getActivity());
        // Stores the negation of the checkbox state under this key; apply() writes asynchronously,
        // so finishing the activity does not wait on disk.
        appPrefs.preferences.edit().putBoolean("is_not_show_exit_browser_dialog", !this.browser.exitDialogCheckBox.isChecked()).apply();
        // instanceof is also false for null, so a detached fragment skips finish().
        if (this.browser.getActivity() instanceof Activity) {
            this.browser.getActivity().finish();
        }
    }
}
