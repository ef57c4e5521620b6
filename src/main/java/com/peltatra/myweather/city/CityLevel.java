/*
 * Tags the picker's three list levels, from province down to town.
 */
package com.peltatra.myweather.city;

public enum CityLevel {
	PROVINCE, CITY, TOWN;
}
