/*
 * Shows short messages through one shared, centred Toast that is created lazily from the
 * application context. Later calls reuse that Toast and only change its text and duration, so a
 * new message updates the toast already showing rather than adding another.
 */
package com.peltatra.myweather.util;

import android.view.Gravity;
import android.widget.Toast;

import com.peltatra.myweather.App;

public final class Toaster {
	private static Toast toast = null;

	public static void show(int resId) {
		if (toast == null) {
			toast = Toast.makeText(App.getInstance().getApplicationContext(),resId, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);

		} else {
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(resId);
		}
		toast.show();
	}

	public static void show(String msg, int duration) {
		if (toast == null) {
			toast = Toast.makeText(App.getInstance().getApplicationContext(),msg, duration);
			toast.setGravity(Gravity.CENTER, 0, 0);

		} else {
			toast.setDuration(duration);
			toast.setText(msg);
		}
		toast.show();
	}
}
