/*
 * Reads and writes string values in the app's default SharedPreferences. Both methods ignore a
 * null key or context: getPref then returns null, as it does for a missing key, and putPref
 * returns false. Otherwise putPref commits synchronously and returns commit's result.
 */
package com.peltatra.myweather.city;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper {
	public static final String getPref(String key, Context context) {
		String result = null;
		if (key != null && context != null) {
			result = PreferenceManager.getDefaultSharedPreferences(context)
					.getString(key, null);
		}
		return result;
	}

	public static final boolean putPref(String key, String value,
			Context context) {
		boolean result = false;
		if (key != null && context != null) {
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, value);
			result = editor.commit();
		}
		return result;
	}
}
