package com.peltatra.myweather;

import android.view.View;
import android.widget.AdapterView;

import com.peltatra.myweather.city.Place;

/**
 * A tap on a hot city returns that town.
 */
final class GridItemClickListener implements AdapterView.OnItemClickListener {

	final AddCityActivity activity;

	GridItemClickListener(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.returnCity((Place) parent.getItemAtPosition(position));
	}
}
