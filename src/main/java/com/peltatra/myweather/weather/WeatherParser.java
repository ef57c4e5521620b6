/*
 * Turns weather service JSON into CityWeather objects. It also packs a place and its raw replies
 * into one '#'-separated string, which parseWeather unpacks again. The main reply supplies the
 * forecast days and the life indexes; the optional detail reply adds live temperature, humidity
 * and observation time. Parse errors never escape: they end in null or in a partly filled
 * CityWeather.
 */
package com.peltatra.myweather.weather;

import android.text.TextUtils;

import com.peltatra.myweather.city.CityWeather;
import com.peltatra.myweather.city.DayForecast;
import com.peltatra.myweather.city.LiveWeather;
import com.peltatra.myweather.city.Place;
import com.peltatra.util.MiscUtils;

import java.util.Date;

import org.json.JSONObject;

public final class WeatherParser {

  // The input has the form "place#weather#detail", as built by joinWeatherKey.
  public static final CityWeather parseWeather(String result) {
    CityWeather cityWeather = null;
    // String.split drops trailing empty parts. If the detail reply is empty, only two parts
    // remain, and just the place is kept without weather.
    String[] values = result.split("#");
    if (values.length > 0) {
      Place place = new Place(values[0]);
      // A record with no place id is rejected with null. With an id, the result is at least an
      // empty CityWeather that carries the place.
      if (!TextUtils.isEmpty(place.id)) {
        if (values.length >= 3) {
          cityWeather = WeatherParser.parseWeatherPair(values[1], values[2]);
        }
        if (cityWeather == null) {
          cityWeather = new CityWeather();
        }
        cityWeather.place = place;
      }
    }
    return cityWeather;
  }
  
  /**
   * A null main reply, or one that MiscUtils.getJsonObject returns null for, gives null. An empty
   * detail reply is simply left out.
   */
  public static CityWeather parseWeatherPair(String infoResult, String dataSkResult) {
    CityWeather cityWeather = null;
    if (infoResult != null) {
      JSONObject jo = MiscUtils.getJsonObject(infoResult, "weatherinfo");
      JSONObject dataSkjo = null;
      if (!TextUtils.isEmpty(dataSkResult)) {
        dataSkjo = MiscUtils.getJsonObject(dataSkResult, "weatherinfo");
      }
      if (jo != null) {
        cityWeather = buildWeather(jo, dataSkjo);
      }
    }
    return cityWeather;
  }
  
  private static CityWeather buildWeather(JSONObject jo, JSONObject dataSkJo) {
    CityWeather cityWeather = new CityWeather();
    try {
        String date = jo.getString("date_y");
        // The year, month and day markers become '@', so split yields the three numbers. These go
        // to the deprecated Date constructor, which takes a year offset from 1900 and a zero-based
        // month.
        date = date.replace('年','@').replace('月', '@').replace('日', '@');
        String dd[] = date.split("@");
        Date updateDate = new Date(Integer.parseInt(dd[0]) - 1900,
                Integer.parseInt(dd[1]) - 1,
                Integer.parseInt(dd[2]));
        cityWeather.updateTime = updateDate.getTime();
        cityWeather.observedTime = null;
        cityWeather.forecasts.clear();
        int days = MiscUtils.daysSince(Long.valueOf(cityWeather.updateTime));
        // Skip the forecast days that have already passed.
        int begin = days > 0 ? days : 0;
        // Keys run from temp1 to temp6. If daysSince returns 2, i starts at 2 and four days, temp3
        // to temp6, are added; at 6 or more, no days are added.
        for(int i=begin; i<6;i++){
              DayForecast forecast = new DayForecast();

              String t = jo.getString("temp"+ (i+1));
              t = t.replace("℃", "");
              t = t.replace("C", "");
              t = t.replace("°", "");
              // For example, "25~18" gives max 18 and min 25, and the swap below then sets maxTemp
              // 25 and minTemp 18. Anything other than two parts leaves the temperatures
              // untouched.
              String[] temps = t.split("~");
              if (temps.length == 2) {
                 int max = Integer.parseInt(temps[1]);
                 int min = Integer.parseInt(temps[0]);
                 if (max > min) {
                   forecast.minTemp = min;
                   forecast.maxTemp = max;
                 }else{
                    forecast.minTemp = max;
                    forecast.maxTemp = min;
                 }
              }
              forecast.text = jo.getString("weather"+ (i+1));
              // Icon keys are odd-numbered: day 1 uses img1, day 2 uses img3, day 3 uses img5.
              forecast.iconCode = jo.getString("img" + ((i+1)*2 -1));
              forecast.wind = jo.getString("wind"+ (i+1));
              cityWeather.forecasts.add(forecast);
        }
        // Live data requires the detail reply, yet most of these fields come from the main reply;
        // only temp, time and SD are read from the detail one.
        if (dataSkJo != null) {
          if (cityWeather.current == null) {
            cityWeather.current = new LiveWeather();
          }
          cityWeather.current.clothes = jo.getString("index_d");
          cityWeather.current.uv = jo.getString("index_uv");
          cityWeather.current.carWash = jo.getString("index_xc");
          cityWeather.current.travel = jo.getString("index_tr");
          cityWeather.current.sunInfo = jo.getString("index_co");
          cityWeather.current.sport = jo.getString("index_cl");
          cityWeather.current.practical = jo.getString("index_ls");
          cityWeather.current.sunInfoExtra = jo.getString("index_ag");
          String tempD = dataSkJo.getString("temp");
          tempD = tempD.replace("℃", "");
          cityWeather.current.temperature = Integer.parseInt(tempD); 
          cityWeather.observedTime = dataSkJo.getString("time");
          cityWeather.current.humidity = dataSkJo.getString("SD");
      }
      return cityWeather;
    }catch(Exception e) {
       e.printStackTrace();
     }
   return cityWeather;
 
  }
  
  public static final String joinWeatherKey(Place place, String result, String detailResult) {
    StringBuffer sb = new StringBuffer();
    sb.append(place.toString()).append("#");
    sb.append(result).append("#");
    // A null detail reply is appended as the text "null".
    sb.append(detailResult);
    return sb.toString();
  }
}
