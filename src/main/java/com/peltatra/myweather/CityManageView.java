/*
 * Controls the city management page: a grid of cities backed by CityManager's list, and three bars
 * for switching modes. The mode field is shared with CityAdapter and CityItemClickListener, which
 * read it on every bind and tap. It registers itself as CityManager's listener, so changes to the
 * cities refresh the grid through onCurrentChanged.
 */
package com.peltatra.myweather;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.peltatra.log.Logger;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityManagerListener;
import com.peltatra.myweather.util.ActivityHost;

public final class CityManageView implements CityManagerListener {

	ActivityHost activity;
	Context context;
	private GridView cityGrid;
	private View updateBar;
	private View deleteBar;
	private View viewBar;

	CityManageMode mode = CityManageMode.View;

	CityManageView(ActivityHost ah) {
		activity = ah;
		context = activity.getContext();

		// CityGrid
		cityGrid = (GridView) activity.findViewById(R.id.city_grid);
		// The listener and adapter both keep a reference to this object to read mode and context.
		cityGrid.setOnItemClickListener(new CityItemClickListener(this));
		cityGrid.setAdapter(new CityAdapter(this, context, CityManager
				.getInstance().getCityWeathers()));
		CityManager.getInstance().setListener(this);

		updateBar = activity.findViewById(R.id.viewmode_bar_update);
		deleteBar = activity.findViewById(R.id.viewmode_bar_delete);
		viewBar = activity.findViewById(R.id.viewmode_bar_view);

		LocationManager loctionManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// Asks for the best enabled coarse provider that must not cost money; the result is only
		// logged.
		Criteria criteria = new Criteria();
		criteria.setCostAllowed(false);
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		// 获取当前被使用的GPS
		String providerName = loctionManager.getBestProvider(criteria, true);
		Logger.debug("CityManage", "providerName = " + providerName);

	}

	private void setMode(CityManageMode mode) {
		this.mode = mode;
		// The grid must be refreshed here because the tile count changes with the mode, with two
		// extra tiles only in View mode.
		onCurrentChanged();

		// All bars are shown first, then the ones that don't apply to the new mode are hidden.
		updateBar.setVisibility(View.VISIBLE);
		deleteBar.setVisibility(View.VISIBLE);
		viewBar.setVisibility(View.VISIBLE);

		switch (mode) {
		case View:
			viewBar.setVisibility(View.GONE);
			break;
		case Delete:
			deleteBar.setVisibility(View.GONE);
			updateBar.setVisibility(View.GONE);
			break;
		case Update:
			updateBar.setVisibility(View.GONE);
			deleteBar.setVisibility(View.GONE);
			break;
		}
	}

	public final int getCityCount() {
		// The count of real cities is the adapter count minus the two View-mode placeholder tiles;
		// e.g. 5 tiles in View mode give 3 cities.
		int cnt = cityGrid.getAdapter().getCount();
		if (mode == CityManageMode.View) {
			cnt -= 2;
		}
		return cnt;
	}

	// 更新城市
	@Override
	public void onCurrentChanged() {
		// Notifying the adapter makes the grid re-read getCount and rebind every tile, which also
		// picks up a new current-city highlight.
		Logger.debug("CityManage",
				"onCitysChanged  " + CityManager.getInstance().getCityWeathers());
		((ArrayAdapter) cityGrid.getAdapter()).notifyDataSetChanged();
	}

	public void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.viewmode_bar_delete:
			setMode(CityManageMode.Delete);
			break;
		case R.id.viewmode_bar_update:
			setMode(CityManageMode.Update);
			break;
		case R.id.viewmode_done_button:
			setMode(CityManageMode.View);
			break;
		}
	}

}
