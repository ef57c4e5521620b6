/*
 * Listens for the current-weather-changed broadcast and refreshes, in turn, the weather page, the
 * trend page and the city grid of the WeatherActivity it was built with; other actions are only
 * logged.
 */
package com.peltatra.myweather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltatra.log.Logger;

final class WeatherReceiver extends BroadcastReceiver {
	final WeatherActivity activity;

	WeatherReceiver(WeatherActivity wa) {
		activity = wa;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		Logger.debug("WeatherActivity", "onReceive (action = " + action + ")");

		// Comparing from the constant side also handles an intent with no action.
		if ("CurrentManage.ACTION_CURRENT_WEATHER_CHANGED".equals(action)) {
			// 改变当前的天气
			activity.weatherDisplay.showWeather();
			activity.trendPanel.showTrend();
			activity.cityManageView.onCurrentChanged();
		}
	}
}
