/*
 * Reacts to changes on the settings screen before they are stored. Toggling automatic updates
 * enables or disables the rate preference, stores the flag and reschedules updates; the update
 * rate is checked and saved as an int under its own key; the weather notification toggle shows or
 * cancels the notification. The return value tells the preference whether to keep the new value.
 */
package com.peltatra.myweather;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.peltatra.log.Logger;
import com.peltatra.myweather.city.NotificationHelper;
import com.peltatra.myweather.city.UpdatePrefs;
import com.peltatra.myweather.util.Toaster;

final class SettingChangeListener implements Preference.OnPreferenceChangeListener {

	final SettingActivity activity;
	
	SettingChangeListener(SettingActivity act) {
		activity = act;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		// Returning false makes the preference discard the value; only the two boolean settings
		// return true, so the rate is never kept as the preference's own string.
		boolean storeValue = false;
		String prefKey = preference.getKey();
		
		if (prefKey.equals("autoUpdate")) {
			Boolean b = (Boolean) value;
			
			// The rate preference is only editable while automatic updates are on, and turning
			// them on also records the current time.
			if (b) {
				activity.updateRatePref.setEnabled(true);
				UpdatePrefs.saveUpdateTime(System.currentTimeMillis());
			} else {
				activity.updateRatePref.setEnabled(false);
			}
			
			// The preference stores the new value only after this listener returns, while
			// scheduleUpdate reads it, so it is stored first.
			PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext())
					.edit().putBoolean("autoUpdate", b).commit();
			AlarmReceiver.scheduleUpdate(activity, 268435456);
			storeValue = true;
			
		} else if (prefKey.equals(SettingActivity.updateRateKey)) {
			int t = -1;
			try {
				// Any parse failure, including a null or non-numeric string, leaves t at -1 so it
				// is rejected below.
				t = Integer.parseInt((String) value);
			} catch (Exception e) {
				// skip
			}
			// Accepted rates are 1 to 11; e.g. "0", "12" and "abc" all show the error message and
			// store nothing.
			if (t <= 0 || t >= 12) {
				Toaster.show(R.string.msg_invalid_update_rate);
			} else {
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(App.getInstance().getApplicationContext())
						.edit();
				editor.putInt("updateSplitTime", t);
				editor.commit();
				// Only an accepted value reaches the stored int and the summary, which is filled
				// with that number.
				activity.updateRatePref.setSummary(activity.getString(
						R.string.desc_update_rate, t));
			}
		} else if (prefKey.equals("notification_weather")) {
			boolean b = ((Boolean) value).booleanValue();
			if (b) {
				NotificationHelper.showNotification();
			} else {
				Logger.debug("NotifictionHelp", "stopNotification");
				NotificationManager mNotificationManager = (NotificationManager) App
						.getInstance().getApplicationContext()
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// Cancels the notification with id 1.
				mNotificationManager.cancel(1);
			}
			storeValue = true;
		}
		
		return storeValue;
	}
	
}
