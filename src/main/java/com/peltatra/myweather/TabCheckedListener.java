package com.peltatra.myweather;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Shows the hot-city section or the city section, after the checked tab.
 */
final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final AddCityActivity activity;

	TabCheckedListener(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		boolean hot = checkedId == R.id.tab_hot;
		activity.hotCityPanel.setVisibility(hot ? View.VISIBLE : View.GONE);
		activity.cityPanel.setVisibility(hot ? View.GONE : View.VISIBLE);
	}
}
