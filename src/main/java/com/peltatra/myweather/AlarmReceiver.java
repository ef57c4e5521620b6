/*
 * Schedules and handles periodic weather refreshes. scheduleUpdate cancels the pending alarm. If
 * the interval from UpdatePrefs is positive and autoUpdate is on, it refreshes at once when the
 * last update time is in the future or more than one interval old. It then sets a wake-up alarm
 * one interval after the last update. onReceive reschedules after boot, refreshes and reschedules
 * when the alarm fires, and passes widget and UI actions on to UpdateUIService.
 */
package com.peltatra.myweather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.peltatra.log.Logger;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.UpdatePrefs;
import com.peltatra.myweather.weather.WeatherUpdater;

/**
 * 定时更新天气
 */
public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Built once and reused, so only the flag from the first call in the process takes effect.
	 */
	private static PendingIntent pendingIntent = null;

	public static void scheduleUpdate(final Context context, final int flag) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		if (pendingIntent == null) {
			pendingIntent = PendingIntent.getBroadcast(
					context,
					0,
					new Intent("com.peltatra.myweather.ACTION_UPDATE_WEATHER"),
					flag);
		}
		am.cancel(pendingIntent);
		// The interval is stored in hours and converted here to milliseconds, for example 3 gives
		// 10,800,000.
		final int split = 60 * 60 * 1000 * UpdatePrefs.getUpdateSplitTime();
		if (split > 0 && PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext())
				.getBoolean("autoUpdate", true)) {
			long updateTime = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getApplicationContext()).getLong(
					"updateTime", 0);
			final long curTime = System.currentTimeMillis();
			// A saved time later than now, for example after the clock was set back, is treated as
			// stale and reset to now.
			if (updateTime > curTime) {
				updateTime = curTime;
				UpdatePrefs.saveUpdateTime(curTime);
				WeatherUpdater.updateWeather(context, CityManager
						.getInstance().getCurrentPlace(), false);
			} else if (updateTime < curTime - split) {
				updateTime = curTime;
				UpdatePrefs.saveUpdateTime(curTime);
				WeatherUpdater.updateWeather(context, CityManager
						.getInstance().getCurrentPlace(), false);
			}
			// RTC_WAKEUP fires at wall-clock time even if the device is asleep.
			am.set(AlarmManager.RTC_WAKEUP, updateTime
					+ split, pendingIntent);
		}
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		final String action = intent.getAction();
		Logger.debug("AlarmReceiver", "onReceive   action = "+action);
		if (action.equals("android.intent.action.BOOT_COMPLETED")) {
			scheduleUpdate(context.getApplicationContext(), 0);
		} else if ("com.peltatra.myweather.ACTION_UPDATE_WEATHER".equals(action)) {
			WeatherUpdater.updateWeather(context, CityManager
					.getInstance().getCurrentPlace(), false);
			// The time is saved before rescheduling, so scheduleUpdate sees a fresh time and does
			// not refresh a second time.
			UpdatePrefs.saveUpdateTime(System.currentTimeMillis());
			scheduleUpdate(context.getApplicationContext(),
					PendingIntent.FLAG_CANCEL_CURRENT);
		} else if ("CurrentManage.ACTION_CURRENT_WEATHER_CHANGED"
				.equals(action)
				|| "WeatherWidget.CHANGE_CURRENT_CITY".equals(action)
				|| "WeatherWidget.UPDATE_WEATHER".equals(action)
				|| "UpdateUIService.CHECK_UPDATESERVICE".equals(action)) {
			UpdateUIService.handleAction(context, action);
		}
	}
}
