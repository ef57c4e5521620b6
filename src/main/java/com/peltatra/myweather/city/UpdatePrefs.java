/*
 * Reads the update interval and saves the last update time in default SharedPreferences.
 * getUpdateSplitTime returns 2 until a value is stored under "updateSplitTime"; saveUpdateTime
 * commits synchronously under "updateTime".
 */
package com.peltatra.myweather.city;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.peltatra.myweather.App;

public final class UpdatePrefs {

    public static int getUpdateSplitTime() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext()).getInt("updateSplitTime", 2);
    }

    public static void saveUpdateTime(long updateTime) {
        Context context = App.getInstance().getApplicationContext();
        SharedPreferences.Editor updateEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        updateEditor.putLong("updateTime", updateTime);
        updateEditor.commit();
    }
}
