/*
 * Opens a details dialog for the current city when the detail button is pressed. It inflates the
 * detail layout, fills its text fields from the current conditions of CityManager's current
 * weather, shows it with a single OK button, then adds a banner view when ads are enabled. With no
 * current weather or no current conditions nothing is shown.
 */
package com.peltatra.myweather;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.newqm.sdkoffer.AdView;
import com.peltatra.ads.AdManager;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;

final class DetailClickListener implements View.OnClickListener {

	final WeatherDisplay display;

	DetailClickListener(WeatherDisplay d) {
		display = d;
	}

	@Override
	public void onClick(View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(display.context);
		LayoutInflater inflater = LayoutInflater.from(display.context);
		View form = inflater.inflate(R.layout.detail, null);
		// The dialog always reflects CityManager's current city, not a value held by
		// WeatherDisplay.
		CityWeather localCw = CityManager.getInstance().getCurrentWeather();

		if (localCw != null && localCw.current != null) {
			((TextView) form.findViewById(R.id.sun_info)).setText(((localCw.current.sunInfo)));
			((TextView) form.findViewById(R.id.sun_info_title2)).setText(((localCw.current.sunInfoExtra)));
			((TextView) form.findViewById(R.id.weather_uv)).setText(((localCw.current.uv)));
			((TextView) form.findViewById(R.id.clothes)).setText(((localCw.current.clothes)));
			((TextView) form.findViewById(R.id.car_wash)).setText(((localCw.current.carWash)));
			((TextView) form.findViewById(R.id.sport)).setText(((localCw.current.sport)));
			((TextView) form.findViewById(R.id.traval)).setText(((localCw.current.travel)));
			((TextView) form.findViewById(R.id.practical)).setText(((localCw.current.practical)));

			// The negative button has no listener, so tapping it only dismisses the dialog.
			builder.setView(form).setNegativeButton(android.R.string.ok, null);
			builder.setTitle(R.string.location_details);
			AlertDialog dlg = builder.create();
			dlg.show();

			AdManager adManager = AdManager.getInstance();
			Context ctx = display.context;
			RelativeLayout layout = (RelativeLayout) form.findViewById(R.id.detail_ad_banner);
			// The form was just inflated, so the child check keeps the banner container to a
			// single view.
			if (adManager.enabled && layout.getChildCount() <= 0) {
				layout.addView(new AdView(ctx));
			}
		}
	}
}
