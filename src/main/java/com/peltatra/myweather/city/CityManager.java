/*
 * Keeps the ordered list of followed cities and the current one, persisting both in default
 * SharedPreferences through PrefsHelper. Each city's weather JSON is stored under its place id,
 * the '&'-joined ids under "weather_ids" and the current id under "current_weather_id".
 * loadCityList rebuilds the list from those keys; addCity, deleteCity and updateCity change list
 * and storage and then call refresh, which picks a current city when none is set and tells the
 * listener.
 */
package com.peltatra.myweather.city;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.peltatra.log.Logger;
import com.peltatra.myweather.App;
import com.peltatra.myweather.weather.WeatherParser;
import com.peltatra.myweather.weather.WeatherUpdater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CityManager {

	private static CityManager instance;
	private CityManagerListener listener;
	/**
	 * Entries in display order; contains, indexOf and remove match them by place, through
	 * CityWeather.equals.
	 */
	private List cityWeathers;
	private CityWeather current;

	private CityManager() {
		cityWeathers = new ArrayList();
		current = null;
	}

	private static CityWeather weatherFromId(String id, Context context) {
		String info = PrefsHelper.getPref(id, context);
		return ((info == null) ? null : WeatherParser.parseWeather(info));
	}

	public static CityManager getInstance() {
		if (instance == null)
			instance = new CityManager();
		return instance;
	}

	public static void release() {
		instance = null;
		System.gc();
	}

	/**
	 * Defaults to the first entry when no city is current, then notifies the listener whether or
	 * not anything changed.
	 */
	private void refresh() {
		if (current == null && cityWeathers.size() > 0)
			setCurrentWeather((CityWeather) cityWeathers.get(0));
		if (listener != null)
			listener.onCurrentChanged();
	}

	// Selects the city after the current one, falling back to the first
	public final void restoreCurrentCity(Context context) {
		CityWeather info = null;
		String id = getCurrentCityId();
		// Walks the loaded list; once the current id has matched, the next entry is taken. E.g.
		// with A, B, C and current C, info stays null and A is used.
		if (cityWeathers.size() > 0) {
			boolean find = false;
			Iterator i = cityWeathers.iterator();
			do {
				if (!i.hasNext())
					break;
				CityWeather weather = (CityWeather) i.next();
				if (!find)
					find = TextUtils.equals(weather.place.id, id);
				else {
					info = weather;
					break;
				}
			} while (true);
			if (info == null)
				info = (CityWeather) cityWeathers.get(0);
		} else {
			// With nothing loaded, the same step runs on the stored ids: "a&b&" splits to a and b,
			// so with current b next stays null and "a" is chosen.
			String s = PrefsHelper.getPref("weather_ids", context);
			if (s == null)
				return;
			String[] ids = s.split("&");
			if (ids != null && ids.length > 0) {
				boolean find = false;
				String next = null;
				int count = ids.length;
				for (int index = 0; index < count; index++) {
					String item = ids[index];
					if (item == null || item.length() <= 0)
						continue;
					if (find) {
						next = item;
						break;
					}
					if (item.equals(id))
						find = true;
				}

				if (next == null)
					next = ids[0];
				info = weatherFromId(next, context);
			}
		}
		if (info != null)
			setCurrentWeather(info);
	}

	/**
	 * The broadcast fires only when a different object is passed, but the current id is written on
	 * every call; with null, getCurrentCityId falls back to the stored id, which is written back
	 * unchanged.
	 */
	public final void setCurrentWeather(CityWeather weather) {
		if (current != weather) {
			current = weather;
			Logger.debug("CitysManageHelp", "setCurrentCityWeather");
			Context context = App.getInstance().getApplicationContext();
			context.sendBroadcast(new Intent("CurrentManage.ACTION_CURRENT_WEATHER_CHANGED"));
		}
		PrefsHelper.putPref("current_weather_id", getCurrentCityId(), App.getInstance().getApplicationContext());
	}

	public final void setListener(CityManagerListener listener1) {
		listener = listener1;
	}

	/**
	 * Removes the matching entry's stored JSON and the entry itself, clearing current first if it
	 * was this city, so refresh then promotes the first remaining entry. An unmatched place still
	 * has its stored JSON removed.
	 */
	public final void deleteCity(Place place) {
		Logger.debug("CitysManageHelp", "deleteCity");
		CityWeather weather;
		Iterator i = cityWeathers.iterator();
		do {
			if (!i.hasNext()) {
				weather = null;
				break;
			}
			weather = (CityWeather) i.next();
		} while (!weather.place.equals(place));
		String id = place.id;
		Context context = App.getInstance().getApplicationContext();
		if (id != null && context != null) {
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = pref.edit();
			editor.remove(id);
			editor.commit();
		}
		if (weather != null && weather.equals(current))
			setCurrentWeather(null);
		cityWeathers.remove(weather);
		saveCityIds();
		refresh();
	}

	/**
	 * Since equality compares places, the parsed object becomes current when its place matches the
	 * current one, and replaces the list entry at the same index. A city not in the list is stored
	 * but not added.
	 */
	public final void updateCity(String json) {
		CityWeather info = WeatherParser.parseWeather(json);
		if (info != null) {
			PrefsHelper.putPref(info.place.id, json, App.getInstance().getApplicationContext());
			if (info.equals(current))
				setCurrentWeather(info);
			int index = cityWeathers.indexOf(info);
			if (index >= 0) {
				cityWeathers.remove(index);
				cityWeathers.add(index, info);
			}
			refresh();
		}
	}

	public final CityWeather getCurrentWeather() {

		String id = getCurrentCityId();
		if (current == null && !TextUtils.isEmpty(id))
			current = weatherFromId(id,
					App.getInstance().getApplicationContext());
		return current;
	}

	public final boolean hasCity(String name) {
		if (name != null) {
			Iterator i = cityWeathers.iterator();
			while (i.hasNext())
				if (name.equals(((CityWeather) i.next()).place.province))
					return true;
		}
		return false;
	}

	/**
	 * The first city added becomes current; storage gets the joinWeatherKey string for the place
	 * with two empty parts, the id list is rewritten, and a weather update for the place is
	 * requested.
	 */
	public final void addCity(Place place) {
		CityWeather info = new CityWeather();
		info.place = place;
		if (!cityWeathers.contains(info)) {
			if (cityWeathers.size() <= 0)
				setCurrentWeather(info);
			Context context = App.getInstance().getApplicationContext();
			cityWeathers.add(info);
			String s = WeatherParser.joinWeatherKey(place, "", "");
			Logger.debug("CitysManageHelp", "addCity  " + s);
			PrefsHelper.putPref(place.id, s, context);
			saveCityIds();
			WeatherUpdater.updateWeather(context, place, true);
			refresh();
		}
	}

	public final Place getCurrentPlace() {
		CityWeather weather = getCurrentWeather();
		return ((weather != null) ? weather.place : null);
	}

	public final String getCurrentCityId() {
		String id;
		if (current == null || current.place == null || current.place.id == null)
			id = PrefsHelper
					.getPref(
							"current_weather_id",
							App.getInstance().getApplicationContext());
		else
			id = current.place.id;
		return id;
	}

	public final void loadCityList() {
		cityWeathers.clear();
		Context context = App.getInstance().getApplicationContext();
		String str = PrefsHelper.getPref("weather_ids", context);
		Logger.info("CitysManageHelp", "initList " + str);
		if (str == null)
			return;
		String id = getCurrentCityId();
		for (String iden : str.split("&")) {
			if (iden == null || iden.length() <= 0)
				continue;
			CityWeather info = weatherFromId(iden, context);
			if (info != null) {
				Logger.info("CitysManageHelp",
						"initList  cityInfo   " + info.place.toString());
				cityWeathers.add(info);
				if (info.place.id.equals(id))
					setCurrentWeather(info);
			}
		}
	}

	/**
	 * Appends '&' after every id, so cities a and b give "a&b&" and an empty list stores an empty
	 * string; split drops the trailing empty piece when reading.
	 */
	public final void saveCityIds() {
		StringBuffer sb = new StringBuffer();
		CityWeather weather;
		for (Iterator i = cityWeathers.iterator(); i.hasNext(); sb.append(
				weather.place.id).append("&"))
			weather = (CityWeather) i.next();

		Logger.debug("CitysManageHelp", "saveIds   " + sb.toString());
		PrefsHelper.putPref("weather_ids", sb.toString(), App.getInstance()
				.getApplicationContext());
	}

	public final List getCityWeathers() {
		return cityWeathers;
	}
}
