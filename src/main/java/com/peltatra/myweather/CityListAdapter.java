package com.peltatra.myweather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peltatra.myweather.city.Place;

import java.util.List;

/**
 * The list of AddCityActivity: one row per province, city or town, showing its name.
 */
class CityListAdapter extends ArrayAdapter<Place> {

	final AddCityActivity activity;
	private final int layoutId;

	CityListAdapter(AddCityActivity activity, Context context, List<Place> objects) {
		this(activity, context, objects, R.layout.add_city_search_item);
	}

	CityListAdapter(AddCityActivity activity, Context context, List<Place> objects,
			int layoutId) {
		super(context, 0, objects);
		this.activity = activity;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
		}
		((TextView) convertView).setText(getItem(position).name);
		return convertView;
	}
}
