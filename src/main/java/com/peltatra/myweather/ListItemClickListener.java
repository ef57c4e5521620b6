package com.peltatra.myweather;

import android.view.View;
import android.widget.AdapterView;

import com.peltatra.myweather.city.Place;

/**
 * A tap on the list goes one level down, or returns the town.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {

	final AddCityActivity activity;

	ListItemClickListener(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onPlaceClick((Place) parent.getItemAtPosition(position));
	}
}
