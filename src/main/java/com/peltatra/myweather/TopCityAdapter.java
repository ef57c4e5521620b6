package com.peltatra.myweather;

import android.content.Context;

import com.peltatra.myweather.city.Place;

import java.util.List;

/**
 * The hot-city grid of AddCityActivity: one tile per checked town.
 */
final class TopCityAdapter extends CityListAdapter {

	TopCityAdapter(AddCityActivity activity, Context context, List<Place> objects) {
		super(activity, context, objects, R.layout.add_city_top_item);
	}
}
