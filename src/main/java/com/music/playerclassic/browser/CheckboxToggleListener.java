/*
 * Flips the exit dialog's checkbox on each click of the attached view; ExitDialogCallback later
 * saves the resulting state to preferences.
 */
package com.music.playerclassic.browser;

import android.view.View;

final class CheckboxToggleListener implements View.OnClickListener {
    final BrowserFragment browser;

    CheckboxToggleListener(BrowserFragment browser) {
        this.browser = browser;
    }

    @Override
    public final void onClick(View view) {
        this.browser.exitDialogCheckBox.setChecked(!this.browser.exitDialogCheckBox.isChecked());
    }
}
