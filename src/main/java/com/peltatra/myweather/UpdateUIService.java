package com.peltatra.myweather;

import android.content.Context;
import android.preference.PreferenceManager;

import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.NotificationHelper;
import com.peltatra.myweather.weather.WeatherUpdater;

/**
 * Carries out the broadcasts that AlarmReceiver forwards.
 */
public final class UpdateUIService {

	public static void handleAction(Context context, String action) {
		if ("CurrentManage.ACTION_CURRENT_WEATHER_CHANGED".equals(action)) {
			// 通知栏打开时刷新通知
			if (PreferenceManager.getDefaultSharedPreferences(context)
					.getBoolean("notification_weather", false)) {
				NotificationHelper.showNotification();
			}
		} else if ("WeatherWidget.UPDATE_WEATHER".equals(action)) {
			WeatherUpdater.updateWeather(context, CityManager.getInstance()
					.getCurrentPlace(), true);
		} else if ("WeatherWidget.CHANGE_CURRENT_CITY".equals(action)) {
			CityManager.getInstance().restoreCurrentCity(context);
		}
	}
}
