/*
 * Handles taps on the city grid, acting by CityManageView's current mode. In View mode the tile
 * tag set by CityAdapter picks the action: open the add-city screen, show the offers wall, or make
 * the tapped city current and switch to the weather page. In Update mode it requests a weather
 * update for the tapped city; in Delete mode it removes the city unless it is the last one.
 */
package com.peltatra.myweather;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltatra.ads.PopState;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;
import com.peltatra.myweather.util.PageType;
import com.peltatra.myweather.util.Toaster;
import com.peltatra.myweather.weather.WeatherUpdater;

import net.youmi.android.offers.OffersManager;

final class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CityManageView cityManageView;

	CityItemClickListener(CityManageView cm) {
		cityManageView = cm;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		CityWeather cw = null;
		// Placeholder tiles sit past the city count, so cw stays null for them and the Update and
		// Delete branches ignore them.
		if (position < cityManageView.getCityCount()) {
			cw = (CityWeather) parent.getItemAtPosition(position);
		}

		switch (cityManageView.mode) {
		case View:
			// CityAdapter.getView gives every tile an Integer tag, so the unboxing here has a
			// value.
			int tag = (Integer) view.getTag();

			// 添加城市
			if (tag == 12) {
				Intent intent = new Intent(cityManageView.context,
						AddCityActivity.class);
				cityManageView.activity.startActivityForResult(intent, 0);
			} else if (tag == 11) {
				final PopState ps = PopState.getInstance();
				if (ps.enabled) {
					OffersManager.getInstance(cityManageView.activity.getActivity()).showOffersWall();
				}
			} else {

				if (cw != null) {
					CityManager.getInstance().setCurrentWeather(cw);
					cityManageView.activity.setPageType(PageType.WEATHER);
				}
			}
			break;
		case Update:
			if (cw != null) {
				WeatherUpdater.updateWeather(cityManageView.context, cw.place,
						true);
			}
			break;
		case Delete:
			// 删除选中的城市
			if (cw != null) {
				// At least one city must remain; e.g. with a single city the tap only shows a
				// message.
				if (cityManageView.getCityCount() > 1) {
					CityManager.getInstance().deleteCity(cw.place);
				} else {
					Toaster.show(R.string.city_delete_last_msg);
				}
			}
			break;
		}

	}
}
