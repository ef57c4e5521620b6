/*
 * Supplies the forecast grid from WeatherDisplay.forecasts, which holds the days after today. Each
 * list entry becomes a tile with its date, description, temperature range and icon, and one extra
 * tile at the end shows only a 'more' image, which ForecastItemClickListener treats as the offers
 * tile.
 */
package com.peltatra.myweather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltatra.myweather.city.DayForecast;
import com.peltatra.myweather.city.WeatherIconHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ForecastAdapter extends BaseAdapter {
	final WeatherDisplay display;
	
	ForecastAdapter(WeatherDisplay d) {
		display = d;
	}

	@Override
	public int getCount() {
		// One more than the list, so the trailing 'more' tile exists even with no forecasts.
		return display.forecasts.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		if (position < display.forecasts.size()) {
			return display.forecasts.get(position);
		}
		// The trailing tile has no item.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Item ids are not used, so every position reports 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater
					.from(display.context);
			convertView = inflater.inflate(R.layout.forecast_item, null);
		}
		TextView dateText = (TextView) convertView
				.findViewById(R.id.forecast_date);
		TextView descText = (TextView) convertView
				.findViewById(R.id.forecast_description);
		TextView tempText = (TextView) convertView
				.findViewById(R.id.forecast_temperature);
		ImageView iconImage = (ImageView) convertView
				.findViewById(R.id.forecast_icon);

		ImageView moreImage = (ImageView) convertView
				.findViewById(R.id.forecast_image_more);


		if (position < display.forecasts.size()) {
			DayForecast df = (DayForecast) getItem(position);

			// The list starts at tomorrow because WeatherDisplay drops today's entry, so position
			// 0 is labelled today plus 1 day; setDate rolls over month ends, e.g. January 31 plus
			// 1 becomes February 1.
			Date date = new Date(System.currentTimeMillis());
			date.setDate(date.getDate() + 1 + position);

			SimpleDateFormat sdf = new SimpleDateFormat(
					display.context.getString(R.string.date_week_format));
			dateText.setText(sdf.format(date));

			descText.setText(df.text);
			tempText.setText(df.getTempRange());

			iconImage.setImageResource(WeatherIconHelper
					.getIconRes(df.iconCode));

			// Visibility is set both ways on each bind because convertView may come from the other
			// tile kind.
			moreImage.setVisibility(View.GONE);
			dateText.setVisibility(View.VISIBLE);
			descText.setVisibility(View.VISIBLE);
			tempText.setVisibility(View.VISIBLE);
			iconImage.setVisibility(View.VISIBLE);
		} else {

			dateText.setVisibility(View.GONE);
			descText.setVisibility(View.GONE);
			tempText.setVisibility(View.GONE);
			iconImage.setVisibility(View.GONE);

			moreImage.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
