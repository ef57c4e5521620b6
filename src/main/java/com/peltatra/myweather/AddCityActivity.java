/*
 * City selection screen that hands the chosen place back to its caller through setResult. A
 * CityPicker loads the data and calls onTownsChanged and onProvincesChanged, which refill the
 * hot-town grid and the drill-down list. Either callback dismisses the progress dialog that is
 * shown while the picker is loading. A list tap either opens the next level or returns the city.
 * Back on the city tab first clears the search, then steps up a level, and only then falls through
 * to the default behavior.
 */
package com.peltatra.myweather;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.peltatra.ads.AdManager2;
import com.peltatra.log.Logger;
import com.peltatra.myweather.city.CityPicker;
import com.peltatra.myweather.city.CityPickerListener;
import com.peltatra.myweather.city.Place;

import java.util.ArrayList;

/**
 * 添加城市
 */
public class AddCityActivity extends Activity implements CityPickerListener {
	private RadioGroup tabGroup;
	View hotCityPanel;
	View cityPanel;
	GridView gridView;
	CityPicker database;
	private TopCityAdapter topCityAdapter;
	private ListView listView;
	private CityListAdapter cityAdapter;
	private ProgressDialog progressDialog;
	private EditText searchEdit;

	final void returnCity(Place place) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The weather id is read from place.province; callers get the extras cityId, cityName and
		// weatherId.
		bundle.putString("cityId", place.id);
		bundle.putString("cityName", place.name);
		bundle.putString("weatherId", place.province);
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent); // 返回值
		finish();
	}

	/**
	 * 列表项点击：无搜索内容且选择器接受该项时刷新列表，否则返回所选城市
	 */
	final void onPlaceClick(Place place) {
		// When there is search text, selectPlace is never called and the tapped place is returned
		// directly; otherwise the list refreshes only if the picker accepts the place as a level
		// to open.
		if (TextUtils.isEmpty(getSearchText()) && database.selectPlace(place)) {
			onProvincesChanged();
		} else {
			returnCity(place);
		}
	}

	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public final void onTownsChanged() {
		Logger.debug("AddCityActivity", "onTopCitysChanged");
		dismissProgress();
		// The callback can arrive before onCreate has built the adapters, so it skips the refresh
		// until they exist.
		if (topCityAdapter != null) {
			topCityAdapter.clear();
			ArrayList<Place> ref = database.getCheckedTowns();
			for (Place cPlace : ref) {
				topCityAdapter.add(cPlace);
			}
			topCityAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onProvincesChanged() {
		dismissProgress();
		Logger.debug("AddCityActivity", "onCitysChanged");
		if (cityAdapter != null) {
			cityAdapter.clear();
			ArrayList<Place> ref = database.getVisibleItems();
			for (Place cPlace : ref) {
				cityAdapter.add(cPlace);
			}
			cityAdapter.notifyDataSetChanged();
			// Scrolls back to the top after each refill, so a new level opens at its first item.
			listView.setSelection(0);
		}
	}

	@Override
	public final String getSearchText() {
		return searchEdit.getText().toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_city_select);
		hotCityPanel = findViewById(R.id.citySectionHot);
		cityPanel = findViewById(R.id.citySectionCity);
		searchEdit = (EditText) findViewById(R.id.searchContent);
		database = new CityPicker();
		database.setListener(this);
		database.loadData();
		// The dialog cannot be cancelled, so it closes only when a picker callback calls
		// dismissProgress.
		if (database.isLoading()) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("正在加载数据，请稍后…………");
			}
			progressDialog.show();
		}
		gridView = (GridView) findViewById(R.id.cityGirdView);
		// The adapters start from the picker's current lists; later changes arrive through the
		// callbacks.
		topCityAdapter = new TopCityAdapter(this, this, database.getCheckedTowns());
		gridView.setAdapter(topCityAdapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		listView = (ListView) findViewById(R.id.cityListView);
		cityAdapter = new CityListAdapter(this, this, database.getVisibleItems());
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		tabGroup = (RadioGroup) findViewById(R.id.indexTab);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		// The listener is attached first, so this initial selection goes through it.
		tabGroup.check(R.id.tab_hot);
		AdManager2.getInstance();
		AdManager2.showPopAd2(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			int vid = tabGroup.getCheckedRadioButtonId();
			// Back is handled here only on the city tab; on other tabs it does its default.
			if (vid == R.id.tab_city) {
				if (!TextUtils.isEmpty(getSearchText())) {
					searchEdit.setText(null);
					return true;
				}
				if (database.goBack()) {
					onProvincesChanged();
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.closeBtn:
			// Close returns RESULT_OK with no extras, so the caller gets an OK result without a
			// cityId.
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent); // 返回值
			finish();
			break;
		case R.id.clearSearchBtn:
			searchEdit.setText(null);
			break;
		default:
			break;
		}
	}
}
