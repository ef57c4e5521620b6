/*
 * Handles taps on the forecast grid. The last position, the 'more' tile added by ForecastAdapter,
 * opens the offers wall; any other tile opens the same details dialog as DetailClickListener,
 * filled from the current conditions of CityManager's current city rather than from the tapped
 * day.
 */
package com.peltatra.myweather;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.newqm.sdkoffer.AdView;
import com.peltatra.ads.AdManager;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;

final class ForecastItemClickListener implements AdapterView.OnItemClickListener {

	final WeatherDisplay display;

	ForecastItemClickListener(WeatherDisplay d) {
		display = d;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// parent.getCount() includes the trailing tile, so count minus 1 is its position; e.g.
		// with 4 forecast days the count is 5 and position 4 opens the offers wall.
		if (position >= parent.getCount() - 1) {
			AdManager adManager = AdManager.getInstance();
			Context ctx = display.context;
			adManager.showOffersWall();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					display.context);
			LayoutInflater inflater = LayoutInflater.from(display.context);
			View form = inflater.inflate(R.layout.detail, null);
			// Past the branch above the tapped position is not used; the content comes from the
			// current weather.
			CityWeather localCw = CityManager.getInstance().getCurrentWeather();
			// With no current weather or no current conditions the tap does nothing.
			if (localCw != null && localCw.current != null) {
				((TextView) form.findViewById(R.id.sun_info))
						.setText(((localCw.current.sunInfo)));
				((TextView) form.findViewById(R.id.sun_info_title2))
						.setText(((localCw.current.sunInfoExtra)));
				((TextView) form.findViewById(R.id.weather_uv))
						.setText(((localCw.current.uv)));
				((TextView) form.findViewById(R.id.clothes)).setText(((localCw.current.clothes)));
				((TextView) form.findViewById(R.id.car_wash))
						.setText(((localCw.current.carWash)));
				((TextView) form.findViewById(R.id.sport)).setText(((localCw.current.sport)));
				((TextView) form.findViewById(R.id.traval))
						.setText(((localCw.current.travel)));
				((TextView) form.findViewById(R.id.practical))
						.setText(((localCw.current.practical)));

				builder.setView(form).setNegativeButton(android.R.string.ok,
						null);
				builder.setTitle(R.string.location_details);
				AlertDialog dlg = builder.create();
				dlg.show();

				AdManager adManager = AdManager.getInstance();
				Context ctx = display.context;
				RelativeLayout layout = (RelativeLayout) form
						.findViewById(R.id.detail_ad_banner);
				// The freshly inflated form starts empty, so the child check adds at most one
				// banner view.
				if (adManager.enabled && layout.getChildCount() <= 0) {
					layout.addView(new AdView(ctx));
				}

			}
		}

	}
}
