/*
 * Starts a background weather refresh for one place through WeatherTask. It can also show an
 * "updating" toast, which the task's result toast later replaces through the shared Toaster.
 */
package com.peltatra.myweather.weather;

import android.content.Context;
import android.widget.Toast;

import com.peltatra.log.Logger;
import com.peltatra.myweather.R;
import com.peltatra.myweather.city.Place;
import com.peltatra.myweather.util.Toaster;

public final class WeatherUpdater {

  
  public static boolean updateWeather(Context context, Place city, boolean showHints) {
    // Returns false and starts nothing for a null place or id. True only means the task was
    // started.
    if (city == null || city.id == null) {
      return false;
    }
    Logger.debug("WeatherWebHelp", "updateWeather (weatherId = " + city.id + ")");
    new WeatherTask(showHints, context, city).execute(new Place[] {city});
    if (showHints) {
      Toaster.show(context.getString(R.string.weather_updating, city.name), Toast.LENGTH_SHORT);
    }
    return true;
  }
}
