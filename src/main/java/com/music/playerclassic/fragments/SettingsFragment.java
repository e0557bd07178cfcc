/*
 * Shows the preference screen from R.xml.preferences and reacts to changes made through it. The
 * lock-screen checkbox is set from ThemeUtils and written back there when toggled. Both the
 * headphone-pause toggle and the lock-screen toggle are recorded as settings behaviors. It listens
 * on the SharedPreferences held by AppPrefs from onCreate until onDestroy.
 */
package com.music.playerclassic.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.View;

import com.fw.basemodules.util.ThemeUtils;
import com.music.playerclassic.R;
import com.music.playerclassic.util.AppPrefs;

public final class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    CheckBoxPreference lockScreenPreference;
    ListPreference startPagePreference;
    AppPrefs preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.xml.preferences);
        this.preferences = AppPrefs.getInstance(this.getActivity());
        this.startPagePreference = (ListPreference) this.findPreference("start_page_preference");
        this.lockScreenPreference = (CheckBoxPreference) this.findPreference("toggle_lock_screen");
        // The checkbox shows ThemeUtils' stored state, which is the same value
        // onSharedPreferenceChanged writes on each toggle.
        this.lockScreenPreference.setChecked(ThemeUtils.isLockScreenEnabled(this.getActivity()));
        // This registration on the AppPrefs instance is undone in onDestroy on the same instance.
        AppPrefs.getInstance(this.getActivity()).preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        boolean enabled;
        // Keys are matched case-insensitively; any key other than the two toggles reaches one of
        // the early returns without effect.
        if((TextUtils.isEmpty(key)) || sharedPreferences == null) {
            return;
        }

        if(key.equalsIgnoreCase("toggle_headphone_pause")) {
            enabled = sharedPreferences.getBoolean("toggle_headphone_pause", false);
            if(this.isAdded()) {
                com.app.utils.BehaviorTracker.recordBehavior(this.getActivity(), "settings", enabled ? "podOn" : "podOff");
            }

            return;
        }

        if(!key.equalsIgnoreCase("toggle_lock_screen")) {
            return;
        }

        enabled = sharedPreferences.getBoolean("toggle_lock_screen", false);
        // Reads the new stored value, with false as the default, and copies it into ThemeUtils, so
        // it stays in step with the checkbox that onCreate set from there.
        ThemeUtils.setLockScreenEnabled(this.getActivity(), enabled);
        if(this.isAdded()) {
            com.app.utils.BehaviorTracker.recordBehavior(this.getActivity(), "settings", enabled ? "elsOn" : "elsOff");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppPrefs.getInstance(this.getActivity()).preferences.unregisterOnSharedPreferenceChangeListener(this);
    }
}
