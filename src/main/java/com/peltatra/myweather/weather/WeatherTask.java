/*
 * Fetches one city's weather in the background and records it in CityManager. It requests the main
 * and detail replies and parses them only to count forecast days. If there are four or fewer, it
 * tries a third source. The raw replies are joined with the place by WeatherParser.joinWeatherKey
 * and passed to CityManager.updateCity on the UI thread, with optional success or failure toasts.
 */
package com.peltatra.myweather.weather;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.peltatra.myweather.R;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;
import com.peltatra.myweather.city.Place;
import com.peltatra.myweather.util.Toaster;

import org.apache.http.client.methods.HttpGet;

final class WeatherTask extends AsyncTask<Place, Integer, String> {
  private final boolean showToast;

  private final Context context;
  private final Place   city;

  WeatherTask(boolean showToast, Context context, Place city) {
    this.showToast = showToast;
    this.context = context;
    this.city = city;
  }

  @Override
  protected final String doInBackground(Place... params) {
    // Works on params rather than the city field; WeatherUpdater passes the same place for both.
    return fetchWeather(params);
  }

  private static String fetchWeather(Place... place) {
    Place mCity = place[0];
    String resultWeather = null;
    String detailResult = null;    
    try {
      String url = String.format(UrlMap.get("get_weather"), mCity.id);
      resultWeather = HttpHelper.getInstance().executeRequest(new HttpGet(url));
      String detailUrl = String.format(UrlMap.get("get_detail_weather"), mCity.id);
      detailResult = HttpHelper.getInstance().executeRequest(new HttpGet(detailUrl));
      CityWeather w = WeatherParser.parseWeatherPair(resultWeather, detailResult);
      // Fall back to the second source when the first one has too few forecast days.
      if(w == null || w.forecasts.size()<= 4){
        // The third address uses characters 3 to 6 of the city id plus the whole id. An id shorter
        // than 7 characters throws and ends in the catch below.
        String myUrl = String.format(UrlMap.get("get_weather_114"),mCity.id.substring(3,7),mCity.id);
        String firstWeather = resultWeather;
        resultWeather = HttpHelper.getInstance().executeRequest(new HttpGet(myUrl));
        if (resultWeather != null && resultWeather.length()>2) {
             // Keep only the part between the parentheses.
             int m = resultWeather.indexOf('(');
             int n = resultWeather.indexOf(')');
             resultWeather = resultWeather.substring(m + 1, n);
         }
        // A second source without a reply leaves the first one's days, if it gave any.
        if (resultWeather == null && w != null) {
          resultWeather = firstWeather;
        }
      }
    }catch (Exception e) {
      // The exception is printed and whatever resultWeather holds at this point is still used, so
      // a failure on the first request gives null.
      e.printStackTrace();
    }

    if (resultWeather != null) {
      String result = WeatherParser.joinWeatherKey(mCity, resultWeather, detailResult);
      return result;
    }
    return null;
  }

  @Override
  protected final void onPostExecute(String result) {
    if (result != null) {
      CityManager.getInstance().updateCity(result);
      if (showToast) {
        Toaster.show(context.getString(R.string.update_success, city.name), Toast.LENGTH_SHORT);
      }
    }else{
      if (showToast) {
        Toaster.show(context.getString(R.string.update_fail, city.name), Toast.LENGTH_SHORT);
      }
    }
    super.onPostExecute(result);
  }
}
