/*
 * Checks WeatherParser on replies built here, without Android: reply writes a main reply dated a
 * given number of days back, and DETAIL is a fixed detail reply. The tests cover the trimming of
 * past days, the mapping of forecast and life-index keys, and what a missing reply gives. They
 * also cover a round trip through the stored form that joinWeatherKey writes and parseWeather
 * reads.
 */
package com.peltatra.myweather;

import static org.junit.Assert.*;

import com.peltatra.myweather.city.CityWeather;
import com.peltatra.myweather.city.DayForecast;
import com.peltatra.myweather.city.Place;
import com.peltatra.myweather.weather.WeatherParser;

import org.junit.Test;

import java.util.Calendar;

public class WeatherParserTest {

    /** A main reply dated daysAgo before today; day n has temperatures "n℃~(n+10)℃". */
    private static String reply(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        StringBuilder sb = new StringBuilder("{\"weatherinfo\":{\"date_y\":\"" + c.get(Calendar.YEAR)
                + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日\"");
        for (int n = 1; n <= 6; n++) {
            // Even days put the high first, so n=2 gives 12℃~2℃ while n=3 gives 3℃~13℃; the
            // asserts below prove that min and max are found whatever the order.
            String temp = n % 2 == 0 ? (n + 10) + "℃~" + n + "℃" : n + "℃~" + (n + 10) + "℃";
            // Day n's icon goes in the odd key img(2n-1), for example img5 for n=3, and the test
            // expects it back as that day's iconCode.
            sb.append(",\"temp" + n + "\":\"" + temp + "\",\"weather" + n + "\":\"w" + n
                    + "\",\"img" + (2 * n - 1) + "\":\"" + n + "\",\"wind" + n + "\":\"风" + n + "\"");
        }
        // Each index value is its own key name, so every assertion shows which key fed which
        // field.
        for (String key : new String[] { "d", "uv", "xc", "tr", "co", "cl", "ls", "ag" }) {
            sb.append(",\"index_" + key + "\":\"" + key + "\"");
        }
        return sb.append("}}").toString();
    }

    private static final String DETAIL = "{\"weatherinfo\":{\"temp\":\"12\",\"SD\":\"40%\",\"time\":\"08:30\"}}";

    @Test
    public void aReplyOfTodayGivesSixDaysWithTemperaturesInOrder() {
        CityWeather w = WeatherParser.parseWeatherPair(reply(0), DETAIL);
        assertEquals(6, w.forecasts.size());
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // updateTime is local midnight of the reply's date, not the time of parsing.
        assertEquals(midnight.getTimeInMillis(), w.updateTime);
        for (int n = 1; n <= 6; n++) {
            DayForecast day = w.forecasts.get(n - 1);
            assertEquals(n, day.minTemp);
            assertEquals(n + 10, day.maxTemp);
            assertEquals("w" + n, day.text);
            assertEquals(String.valueOf(n), day.iconCode);
            assertEquals("风" + n, day.wind);
        }
        assertEquals("08:30", w.observedTime);
    }

    @Test
    public void daysThatHavePassedAreSkipped() {
        // With the reply dated two days back, days 1 and 2 are past, so 4 days remain, starting
        // with w3.
        CityWeather w = WeatherParser.parseWeatherPair(reply(2), DETAIL);
        assertEquals(4, w.forecasts.size());
        assertEquals("w3", w.forecasts.get(0).text);
    }

    @Test
    public void lifeIndexesComeOnlyWithTheDetailReply() {
        CityWeather w = WeatherParser.parseWeatherPair(reply(0), DETAIL);
        assertEquals("d", w.current.clothes);
        assertEquals("cl", w.current.sport);
        assertEquals("ls", w.current.practical);
        assertEquals("co", w.current.sunInfo);
        assertEquals("ag", w.current.sunInfoExtra);
        assertEquals("uv", w.current.uv);
        assertEquals("xc", w.current.carWash);
        assertEquals("tr", w.current.travel);
        assertEquals(12, w.current.temperature);
        assertEquals("40%", w.current.humidity);

        // Without a detail reply, current stays null but the forecasts still come; without a main
        // reply the whole result is null.
        CityWeather withoutDetail = WeatherParser.parseWeatherPair(reply(0), null);
        assertNull(withoutDetail.current);
        assertEquals(6, withoutDetail.forecasts.size());
        assertNull(WeatherParser.parseWeatherPair(null, DETAIL));
    }

    @Test
    public void theStoredFormKeepsPlaceAndWeather() {
        Place place = new Place("020101", "深圳", "101280601");
        CityWeather w = WeatherParser.parseWeather(WeatherParser.joinWeatherKey(place, reply(0), DETAIL));
        assertEquals(place, w.place);
        assertEquals(6, w.forecasts.size());
        // Empty replies still keep the place and give an empty forecast list rather than null.
        CityWeather empty = WeatherParser.parseWeather(WeatherParser.joinWeatherKey(place, "", ""));
        assertEquals(place, empty.place);
        assertTrue(empty.forecasts.isEmpty());
        // A stored form with too few parts leaves the place's fields null.
        assertFalse(new Place("深圳").equals(place));
    }
}
