/*
 * Receives picker list reloads and supplies its search filter text.
 */
package com.peltatra.myweather.city;

public interface CityPickerListener {

    public abstract void onTownsChanged();

    public abstract void onProvincesChanged();

    public abstract String getSearchText();
}
