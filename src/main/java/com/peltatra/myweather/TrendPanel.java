/*
 * Fills the trend page for CityManager's current city: the city name, the update-time line, and a
 * row of day tiles under the trend chart. WeatherReceiver calls showTrend whenever the current
 * weather changes; it clears the old tiles and rebuilds one per forecast entry, so it can be
 * called repeatedly. The chart view is only invalidated here, so it redraws itself.
 */
package com.peltatra.myweather;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;
import com.peltatra.myweather.city.DayForecast;
import com.peltatra.myweather.city.WeatherIconHelper;
import com.peltatra.myweather.util.ActivityHost;
import com.peltatra.myweather.util.TrendView;
import com.peltatra.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TrendPanel {
	private ActivityHost activity;
	private TrendView trendView;
	private LinearLayout trendContainer;
	private TextView updateTimeView;
	private TextView cityNameView;

	public TrendPanel(ActivityHost activity) {
		this.activity = activity;
		this.trendView = (TrendView) this.activity
				.findViewById(R.id.trend_trendview);
		this.trendContainer = (LinearLayout) this.activity
				.findViewById(R.id.trend_container);
		this.updateTimeView = (TextView) this.activity
				.findViewById(R.id.trend_update_time);
		this.cityNameView = (TextView) this.activity
				.findViewById(R.id.trend_city_name);
	}

	public final void showTrend() {
		// Should paint the trend.
		trendView.invalidate();
		// Old tiles are removed first so repeated calls don't stack rows; with no current weather
		// the row stays empty and the previous name and time remain.
		trendContainer.removeAllViews();

		CityWeather cw = CityManager.getInstance().getCurrentWeather();
		if(cw == null) return;
		// A null place keeps the previous city name.
		if(cw.place != null) {
			cityNameView.setText(cw.place.name);
		}
		final Context context = activity.getContext();
		// Same update-time text as WeatherDisplay: the relative time, observedTime when non-empty, then
		// the suffix; zero or less shows the location-closed message.
		if (cw.updateTime > 0) {
			
			StringBuffer sb = new StringBuffer();
			
			sb.append(AppUtils.formatRelativeTime(context, cw.updateTime));
			
			if (!TextUtils.isEmpty(cw.observedTime)) {
				sb.append(cw.observedTime);
			}
			
			sb.append(context.getString(R.string.last_update_time));
			
			updateTimeView.setText(sb);
		} else {
			updateTimeView.setText(R.string.location_closed_msg);
		}

		// Without a forecast list the tile row stays empty.
		if (cw.forecasts == null) {
			return;
		}
		final int len = cw.forecasts.size();

		LayoutInflater inflater = LayoutInflater.from(context);

		// Every tile shares these params with weight 1, so the tiles split the row width equally
		// with a 1-pixel margin on each side.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		lp.rightMargin = 1;
		lp.leftMargin = 1;
		lp.weight = 1;

		for (int i = 0; i < len; i++) {
			View v = inflater.inflate(R.layout.trend_bottom_item, null);
			trendContainer.addView(v, lp);

			TextView tv = (TextView) v.findViewById(R.id.trend_bottom_date);
			TextView desc = (TextView) v
					.findViewById(R.id.trend_bottom_description);
			ImageView icon = (ImageView) v
					.findViewById(R.id.trend_bottom_icon);
			DayForecast df = (DayForecast) cw.forecasts.get(i);

			Date date = new Date(System.currentTimeMillis());
			// Tile i is labelled with the date i days from now, as forecasts start today; e.g. tile 0
			// shows today's date.
			date.setDate(date.getDate() + i);

			SimpleDateFormat sdf = new SimpleDateFormat(
					context.getString(R.string.date_week_format));
			tv.setText(sdf.format(date));

			// Resource id 0 leaves a tile without an icon when its forecast entry is null.
			int resId = 0;
			if (df == null) {
				desc.setText(null);
			} else {
				desc.setText(df.text + "\n" + df.getTempRange());
				resId = WeatherIconHelper.getIconRes(df.iconCode);
			}
			icon.setImageResource(resId);
		}
	}
}
