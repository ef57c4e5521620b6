/*
 * Builds the weather app's settings screen, inflating the preference resource and wiring the
 * auto-update, update-rate and weather-notification preferences to one listener. It also shows the
 * stored update interval as the rate summary, enables the rate field only when auto-update is
 * checked, and then shows a pop-up ad.
 */
package com.peltatra.myweather;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import com.peltatra.ads.AdManager2;
import com.peltatra.myweather.city.UpdatePrefs;

/**
 * Settings screen built from R.xml.activity_setting. All three preferences report their changes to
 * one shared listener.
 */
public class SettingActivity extends PreferenceActivity {
    private CheckBoxPreference autoUpdatePref;
    /**
     * Created with this activity when the instance is constructed, before onCreate has looked up
     * any preference.
     */
    private Preference.OnPreferenceChangeListener changeListener = new SettingChangeListener(this);
    EditTextPreference updateRatePref;
    /**
     * Must match the key in the preference XML, or findPreference returns null and the next call
     * throws.
     */
    static String updateRateKey = "update_rate";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before any findPreference call, because the preferences exist only once the
        // resource is inflated.
        addPreferencesFromResource(R.xml.activity_setting);
        this.autoUpdatePref = (CheckBoxPreference) findPreference("autoUpdate");
        this.autoUpdatePref.setOnPreferenceChangeListener(this.changeListener);
        this.updateRatePref = (EditTextPreference) findPreference(updateRateKey);
        this.updateRatePref.setOnPreferenceChangeListener(this.changeListener);
        // The summary is formatted from UpdatePrefs' stored split time, not from the edit text's
        // current value.
        this.updateRatePref.setSummary(getString(R.string.update_split_time_text, new Object[]{Integer.valueOf(UpdatePrefs.getUpdateSplitTime())}));
        // This sets only the enabled state that matches the checkbox at creation time.
        this.updateRatePref.setEnabled(this.autoUpdatePref.isChecked());
        ((CheckBoxPreference) findPreference("notification_weather")).setOnPreferenceChangeListener(this.changeListener);
        AdManager2.getInstance();
        AdManager2.showPopAd2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
