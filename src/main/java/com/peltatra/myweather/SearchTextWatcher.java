package com.peltatra.myweather;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the list whenever the search text changes.
 */
final class SearchTextWatcher implements TextWatcher {

	final AddCityActivity activity;

	SearchTextWatcher(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.onProvincesChanged();
	}
}
