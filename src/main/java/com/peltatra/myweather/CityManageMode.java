/*
 * Modes of the city grid: browsing, deleting or updating cities.
 */
package com.peltatra.myweather;

enum CityManageMode {
	View, Delete, Update
}
