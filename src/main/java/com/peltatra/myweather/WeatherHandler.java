/*
 * Receives location messages for WeatherActivity: code 30 starts locating, 31 adds the located
 * place as a city and 32 ends a failed attempt. After success or failure the handler is detached
 * from LocationHelper and the activity is told locating has finished.
 */
package com.peltatra.myweather;

import android.os.Handler;
import android.os.Message;

import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.LocationHelper;
import com.peltatra.myweather.city.Place;
import com.peltatra.myweather.util.Toaster;

final class WeatherHandler extends Handler {

	final WeatherActivity activity;

	WeatherHandler(WeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {

		switch (msg.what) {

		// 开始定位
		case 30:
			activity.startLocation(activity);
			break;

		// 定位成功
		case 31:
			// For code 31 obj must be a Place; its name is shown in a toast before the place is
			// added as a city.
			Place place = (Place) msg.obj;

			Toaster.show(place.name, 1);
			// 添加当前位置 为城市
			CityManager.getInstance().addCity(place);
			activity.onLocationFinished();
			LocationHelper.getInstance().setHandler(null);
			break;

		// 定位失败
		case 32:
			LocationHelper.getInstance().setHandler(null);
			activity.onLocationFinished();
			break;
		}

		super.handleMessage(msg);
	}
}
