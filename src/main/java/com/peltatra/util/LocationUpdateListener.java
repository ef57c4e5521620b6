/*
 * LocationListener that turns a fix into an asynchronous reverse-geocoding HTTP request whose
 * reply goes to WeatherLocationCallback. It reports failure to the owner's listener when the fix
 * is null or when HttpHelper returns false. After each call it removes the owner's listener from
 * LocationManager, so updates stop after the first fix is handled.
 */
package com.peltatra.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.peltatra.log.Logger;
import com.peltatra.myweather.App;
import com.peltatra.myweather.weather.HttpHelper;
import com.peltatra.myweather.weather.UrlMap;

import org.apache.http.client.methods.HttpGet;

final class LocationUpdateListener implements LocationListener {
    final LocationHelper owner;

    LocationUpdateListener(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    public final void onLocationChanged(Location location) {
        // A null fix comes from LocationHandler when no last known location existed.
        if (location == null) {
            if (this.owner.listener != null) {
                this.owner.listener.onLocationFailed();
            }
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Logger.debug("LocationUtil", "beginGetCity (latitude = "
                    + latitude + " longitude = " + longitude + ")");

            WeatherLocationCallback callback = new WeatherLocationCallback(this.owner);

            // The coordinates are formatted with %s into the geocoder query, which passes through
            // UrlMap.forServer before the GET is built.
            HttpGet httpGet = new HttpGet(UrlMap.forServer(
                    String.format("https://api.map.baidu.com/geocoder?output=json&location=%s,%s&key=YOUR_BAIDU_MAP_KEY",
                            latitude, longitude)));
            // A false return is treated as no request made, so failure is reported right here.
            boolean requested = HttpHelper.getInstance().request(httpGet, System.currentTimeMillis(), callback);

            if (!requested && owner.listener != null) {
                owner.listener.onLocationFailed();
            }
        }
        // This runs on every path, including the failure ones.
        LocationManager locationManager = (LocationManager) App.getInstance()
                .getApplicationContext().getSystemService(
                        Context.LOCATION_SERVICE);
        locationManager.removeUpdates(owner.locationListener);
    }

    /**
     * Provider state changes are only logged; they neither end nor retry the request.
     */
    public final void onProviderDisabled(String provider) {
        Log.d("Location", "onProviderDisabled");
    }

    public final void onProviderEnabled(String provider) {
        Log.d("Location", "onProviderEnabled");
    }

    public final void onStatusChanged(String provider, int status,
            Bundle extras) {
        Log.d("Location", "onStatusChanged");
    }
}
