/*
 * One followed city's weather: place, observation data and forecasts, whose first entry the
 * notification treats as today. Two instances with equal places are equal.
 */
package com.peltatra.myweather.city;

import java.util.ArrayList;
import java.util.List;

public final class CityWeather {

    public Place place;
    public String observedTime;
    public long updateTime;
    public LiveWeather current;
    public List<DayForecast> forecasts;

    public CityWeather() {
        forecasts = new ArrayList();
    }

    @Override
	public final boolean equals(Object other) {
		CityWeather obj = (CityWeather)other;
		return ((obj != null && obj.place != null) ? (obj.place
				.equals(place) ? true : super.equals(other)) : false);
	}
}
