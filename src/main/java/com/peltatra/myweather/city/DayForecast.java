/*
 * One forecast day; getTempRange formats it, e.g. minTemp 18 and maxTemp 25 give "18°C~25°C".
 */
package com.peltatra.myweather.city;

public final class DayForecast {

    public int minTemp;
    public int maxTemp;
    public String text;
    public String iconCode;
    public String wind;

    public final String getTempRange() {
    	StringBuilder sb = new StringBuilder();
    	String result = sb.append(minTemp)
    				.append("°C~")
    				.append(maxTemp)
    				.append("°C").toString();
    	return result;
    }
}
