package com.peltatra.myweather.city;

/**
 * Today's conditions and life indexes of a city, filled by WeatherParser from the detail reply.
 */
public final class LiveWeather {

    public String clothes;
    public String sport;
    public String practical;
    public String sunInfo;
    public String sunInfoExtra;
    public String uv;
    public String carWash;
    public String travel;
    public int temperature;
    public String humidity;
    public String airQuality;
    public String text;

    /**
     * The level of the air quality index, e.g. "80" gives "良"; a value that is not a number is
     * returned as it is.
     */
    public final String getAqiText() {
        int aqi;
        try {
            aqi = Integer.parseInt(airQuality.trim());
        } catch (Exception e) {
            return airQuality;
        }
        if (aqi <= 50)
            return "优";
        if (aqi <= 100)
            return "良";
        if (aqi <= 150)
            return "轻度污染";
        if (aqi <= 200)
            return "中度污染";
        if (aqi <= 300)
            return "重度污染";
        return "严重污染";
    }

    /**
     * For example, text "晴" and temperature 12 give " 晴 12°C".
     */
    public final String getDisplayText() {
        return " " + text + " " + temperature + "°C";
    }
}
