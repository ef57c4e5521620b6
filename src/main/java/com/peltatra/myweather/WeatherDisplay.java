/*
 * Shows the current city's weather on the main page and owns the forecast grid. The constructor
 * looks up every view and wires ForecastAdapter and ForecastItemClickListener to the grid and
 * DetailClickListener to the detail button, all of which read context and the forecasts list from
 * this object. showWeather, called by WeatherReceiver when the current weather changes, resets
 * every field, then shows either an error, an empty message, or today's summary plus the following
 * days in the grid.
 */
package com.peltatra.myweather;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltatra.log.Logger;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;
import com.peltatra.myweather.city.DayForecast;
import com.peltatra.myweather.city.WeatherIconHelper;
import com.peltatra.myweather.util.ActivityHost;
import com.peltatra.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class WeatherDisplay {

	private ActivityHost activity;
	/**
	 * Package-private so the adapter and click listeners can inflate views and load strings with
	 * it.
	 */
	Context context;
	TextView cityNameView;
	TextView timeView;
	TextView descriptionView;
	TextView airQualityView;
	TextView humidityView;
	TextView windView;
	TextView aqiView;
	TextView emptyView;
	TextView errorView;
	ImageView weatherIconView;

	// 天气
	private TextView updateTimeView;
	private View forecastPanel;
	private GridView forecastGrid;
	private ForecastAdapter forecastAdapter;
	/**
	 * Days after today shown by the forecast grid; ForecastAdapter reads it on each count and
	 * bind, so it is refilled in place rather than replaced.
	 */
	List<DayForecast> forecasts = new ArrayList<DayForecast>();

	public WeatherDisplay(ActivityHost activity) {
		this.activity = activity;
		this.context = this.activity.getContext();
		cityNameView = (TextView) this.activity
				.findViewById(R.id.weather_city_name);
		timeView = (TextView) this.activity.findViewById(R.id.weather_time);
		descriptionView = (TextView) this.activity
				.findViewById(R.id.weather_description);
		airQualityView = (TextView) this.activity
				.findViewById(R.id.weather_air_quality);
		humidityView = (TextView) this.activity
				.findViewById(R.id.weather_humidity);
		windView = (TextView) this.activity.findViewById(R.id.weather_wind);
		aqiView = (TextView) this.activity.findViewById(R.id.weather_aqi_value);
		emptyView = (TextView) this.activity
				.findViewById(R.id.weather_empty_textview);
		errorView = (TextView) this.activity
				.findViewById(R.id.weather_text_error);
		weatherIconView = (ImageView) this.activity
				.findViewById(R.id.weather_icon);
		updateTimeView = (TextView) this.activity
				.findViewById(R.id.last_update_time);
		forecastPanel = this.activity.findViewById(R.id.forecast_panel);
		CityManager.getInstance().getCurrentWeather();

		forecastGrid = (GridView) this.activity
				.findViewById(R.id.forecast_grid);
		forecastAdapter = new ForecastAdapter(this);
		forecastGrid.setAdapter(forecastAdapter);
		AdapterView.OnItemClickListener ocl = new ForecastItemClickListener(this);
		forecastGrid.setOnItemClickListener(ocl);

		final View btn = this.activity.findViewById(R.id.button_detail);
		View.OnClickListener listener = new DetailClickListener(this);
		btn.setOnClickListener(listener);
	}

	final void showWeather() {
		final CityWeather weather = CityManager.getInstance()
				.getCurrentWeather();
		Logger.debug("WeatherDisplay", "updateWeatherShow  ");

		emptyView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);

		forecastPanel.setVisibility(View.VISIBLE);

		// Clearing the fields first means a city with partial data never keeps values from the
		// previously shown city.
		timeView.setText(null);
		descriptionView.setText(null);
		airQualityView.setText(null);
		humidityView.setText(null);
		windView.setText(null);
		weatherIconView.setImageResource(R.drawable.icon_refresh);
		aqiView.setText(null);

		// 天气为null
		if (weather == null || weather.place == null
				|| TextUtils.isEmpty(weather.place.province)) {
			errorView.setVisibility(View.VISIBLE);

			forecastPanel.setVisibility(View.GONE);

			// Detaching the adapter empties the grid; the forecast branch below sets it again on
			// the next call with forecasts.
			forecastGrid.setAdapter(null);
			return;
		}

		// weather.forecasts is dereferenced from here on, so a valid place needs a non-null
		// forecast list.
		Logger.debug("WeatherDisplay",
				"updateWeatherShow   " + weather.place.toString() + "   "
						+ weather.forecasts.size());

		if (weather.updateTime > 0) {

			// The text is built as the relative time, then observedTime when it is non-empty, then the
			// last-update suffix.
			StringBuffer sb = new StringBuffer();

			sb.append(AppUtils.formatRelativeTime(context, weather.updateTime));

			if (!TextUtils.isEmpty(weather.observedTime)) {
				sb.append(weather.observedTime);
			}

			sb.append(context.getString(R.string.last_update_time));

			updateTimeView.setText(sb);
		} else {
			updateTimeView.setText(R.string.location_closed_msg);
		}

		cityNameView.setText(weather.place.name);

		// Entry 0 is today; with no entries only the name, the update time and the empty message
		// are shown.
		if (weather.forecasts.size() > 0) {
			Date date = new Date(System.currentTimeMillis());
			SimpleDateFormat sdf = new SimpleDateFormat(
					context.getString(R.string.date_week_format));
			timeView.setText(sdf.format(date));

			DayForecast todayForecast = (DayForecast) weather.forecasts.get(0);
			weatherIconView.setImageResource(WeatherIconHelper
					.getIconRes(todayForecast.iconCode));

			descriptionView.setText(context.getString(
					R.string.temperature_of_today,
					todayForecast.getTempRange()));

			humidityView.setText(context.getString(
					R.string.low_and_high_temp_range, todayForecast.wind));

			windView.setText(context.getString(R.string.today_wind,
					todayForecast.text));

			// Air quality and its index are shown only when current conditions carry a non-empty
			// air-quality value.
			if (weather.current != null && !TextUtils.isEmpty(weather.current.airQuality)) {
				airQualityView.setText(context.getString(
						R.string.today_air_quality, weather.current.airQuality));
				aqiView.setText(weather.current.getAqiText());
			}

			if (weather.forecasts != null && weather.forecasts.size() > 0) {
				// Copying then dropping entry 0 makes the grid start at tomorrow; e.g. 5 forecast
				// entries give 4 day tiles plus the trailing 'more' tile.
				forecasts.clear();
				forecasts.addAll(weather.forecasts);
				forecasts.remove(0);
				// Setting the adapter again reattaches it after the error branch detached it and
				// makes the grid rebind from the refilled list.
				forecastGrid.setAdapter(forecastAdapter);
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			// Clearing and notifying leaves the grid with only the trailing 'more' tile.
			forecasts.clear();
			forecastAdapter.notifyDataSetChanged();
		}
	}

}
