/*
 * Feeds the city grid of CityManageView from a list of CityWeather entries, reading the view's
 * mode on every count and bind. In View mode two extra tiles follow the cities, an offers tile and
 * an add-city tile; in Delete and Update mode only the cities are shown, each with a control icon
 * and a shake animation. Each tile's tag records its kind for CityItemClickListener: 10 for a
 * city, 11 for the offers tile, 12 for the add-city tile.
 */
package com.peltatra.myweather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;
import com.peltatra.myweather.city.DayForecast;
import com.peltatra.myweather.city.WeatherIconHelper;

import java.util.List;

final class CityAdapter extends ArrayAdapter<CityWeather> {

	final CityManageView cityManageView;

	public CityAdapter(CityManageView cityManageView, Context context,
			List<CityWeather> objects) {
		super(context, 0, objects);
		this.cityManageView = cityManageView;
	}

	@Override
	public int getCount() {
		// The base count is the list size; e.g. 3 cities give 5 tiles in View mode and 3 in Delete
		// or Update mode, and CityManageView.getCityCount subtracts the same 2.
		int s = super.getCount();
		if (cityManageView.mode == CityManageMode.View) {
			s += 2;
		}
		return s;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused, so the control icon, tag, background, texts and animation are
		// all set again on each call.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater
					.from(cityManageView.context);
			convertView = inflater.inflate(R.layout.city_item, null);
		}
		TextView cityName = (TextView) convertView
				.findViewById(R.id.city_item_name);
		ImageView weatherIcon = (ImageView) convertView
				.findViewById(R.id.city_item_weather_icon);
		TextView temperature = (TextView) convertView
				.findViewById(R.id.city_item_temperature);
		ImageView control = (ImageView) convertView
				.findViewById(R.id.city_item_control);
		switch (cityManageView.mode) {
		case View:
			control.setVisibility(View.GONE);
			break;
		case Delete:
			control.setImageResource(R.drawable.location_item_delete);
			control.setVisibility(View.VISIBLE);
			break;
		case Update:
			control.setImageResource(R.drawable.location_item_update);
			control.setVisibility(View.VISIBLE);
			break;
		}

		// Default tag for a city tile; the placeholder branches below overwrite it.
		convertView.setTag(10);

		CityWeather cw = null;

		// Positions past the list size are placeholder tiles and keep cw null, since getItem is
		// only valid inside the list.
		if (position < super.getCount()) {
			cw = getItem(position);
		}

		// Only the tile of the current city gets the selected background; a null id never matches.
		if (cw != null && cw.place.id != null
				&& cw.place.id.equals(CityManager.getInstance().getCurrentCityId())) {
			convertView.setBackgroundResource(R.drawable.city_item_bg_select);
		} else {
			convertView.setBackgroundResource(R.drawable.city_item_bg);
		}

		if (cw == null) {
			// 添加城市
			if (getCount() == super.getCount() + 1) {
				if (position == super.getCount()) {
					cityName.setText(null);
					weatherIcon.setImageResource(R.drawable.city_item_add_bg);
					temperature.setText(null);
					convertView.setTag(12);
				}
			} else if (getCount() == super.getCount() + 2) {
				// With 3 cities in View mode, position 3 becomes the offers tile (tag 11) and
				// position 4 the add-city tile (tag 12).
				if (position == super.getCount()) {
					cityName.setText(null);
					weatherIcon.setImageResource(R.drawable.city_item_ad_bg);
					temperature.setText(null);
					convertView.setTag(11);
				} else if (position == super.getCount() + 1) {
					cityName.setText(null);
					weatherIcon.setImageResource(R.drawable.city_item_add_bg);
					temperature.setText(null);
					convertView.setTag(12);
				}
			} else {
				weatherIcon.setImageResource(WeatherIconHelper
						.getIconRes(null));
				temperature.setText(null);
			}
		} else {
			cityName.setText(cw.place.name);
			DayForecast df = null;
			// The first forecast entry serves as the tile's summary; with no forecasts the default
			// icon and an empty temperature are shown.
			if (cw.forecasts.size() > 0) {
				df = (DayForecast) cw.forecasts.get(0);
			}

			if (df != null) {
				weatherIcon.setImageResource(WeatherIconHelper
						.getIconRes(df.iconCode));
				temperature.setText(df.text + "\n" + df.getTempRange());
			}else {
				weatherIcon.setImageResource(WeatherIconHelper
						.getIconRes(null));
				temperature.setText(null);
			}
		}

		// Edit modes shake every tile; View mode clears any animation a recycled view may still
		// carry.
		if (cityManageView.mode != CityManageMode.View) {
			Animation anim = AnimationUtils.loadAnimation(
					cityManageView.context, R.anim.city_edit_shake);
			convertView.startAnimation(anim);
		} else {
			convertView.clearAnimation();
		}

		return convertView;
	}
}
