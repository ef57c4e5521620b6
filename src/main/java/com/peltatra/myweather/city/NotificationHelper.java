/*
 * Builds and posts a custom-layout notification for the current city's weather from CityManager,
 * and does nothing when there is no current weather. The first text view shows the place name,
 * followed by the live text when present. Today's forecast, the first entry, fills the temperature
 * range, description and icon views. One view broadcasts an update request, and tapping the
 * notification opens WeatherActivity. It is posted with a fixed id, so each call replaces the
 * previous notification.
 */
package com.peltatra.myweather.city;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.peltatra.log.Logger;
import com.peltatra.myweather.App;
import com.peltatra.myweather.R;
import com.peltatra.myweather.WeatherActivity;

public final class NotificationHelper {
    public static void showNotification() {
        Logger.debug("NotifictionHelp", "showNotification");
        // getCurrentWeather may load the current city from storage, so this check can pass before
        // the city list is loaded.
        if(CityManager.getInstance().getCurrentWeather() != null) {
            Context context = App.getInstance().getApplicationContext();
            Notification notification = new Notification();
            notification.flags |= 0x20;
            notification.when = System.currentTimeMillis();
            notification.icon = 0x7f020009;
            RemoteViews contentview = new RemoteViews(context.getPackageName(), R.layout.weather_notification);
            CityWeather current = CityManager.getInstance().getCurrentWeather();
            if(current.place != null) {
                // Live text is appended only when non-empty, directly after the name with no
                // separator.
                if(current.current != null && !TextUtils.isEmpty(current.current.text))  {
                	StringBuilder sb = new StringBuilder();
                    sb.append(current.place.name).append(current.current.getDisplayText());
                    String text = sb.toString();
                    contentview.setTextViewText(0x7f0c003b, text);
                } else {
                    contentview.setTextViewText(0x7f0c003b, current.place.name);
                }
                DayForecast today = null;
                if(current.forecasts != null && current.forecasts.size() > 0)
                    today = current.forecasts.get(0);
                // Without a forecast both text views are cleared, but the icon view keeps whatever
                // the layout sets.
                if(today == null) {
                    contentview.setTextViewText(0x7f0c003d, null);
                    contentview.setTextViewText(0x7f0c003c, null);
                } else {
                    contentview.setTextViewText(0x7f0c003d, today.getTempRange());
                    String weatherText = today.text;
                    contentview.setTextViewText(0x7f0c003c, weatherText);
                    // WeatherIconHelper parses the code, so a non-numeric code throws there.
                    int icon = WeatherIconHelper.getIconRes(today.iconCode);
                    contentview.setImageViewResource(0x7f0c003e, icon);
                }
            } else {
                contentview.setTextViewText(0x7f0c003b, null);
            }
            Intent intent = new Intent("WeatherWidget.UPDATE_WEATHER");
            PendingIntent pendingintent = PendingIntent.getBroadcast(context, 0, intent, 0);
            contentview.setOnClickPendingIntent(0x7f0c003f, pendingintent);
            notification.contentView = contentview;
            Intent mainIntent = new Intent(context, WeatherActivity.class);
            PendingIntent pending = PendingIntent.getActivity(context, 0, mainIntent, 0x8000000);
            notification.contentIntent = pending;
            NotificationManager manager = (NotificationManager)context.getSystemService("notification");
            manager.notify(1, notification);
        }
    }
}
