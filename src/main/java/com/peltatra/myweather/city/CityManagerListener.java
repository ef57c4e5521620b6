/*
 * Notified from CityManager's refresh after every add, delete or update.
 */
package com.peltatra.myweather.city;

public interface CityManagerListener {
	public void onCurrentChanged();
}
