/*
 * The three page kinds a host reports through ActivityHost.setPageType.
 */
package com.peltatra.myweather.util;

public enum PageType {
	WEATHER,
	TREND,
	CITYMANAGE
}
