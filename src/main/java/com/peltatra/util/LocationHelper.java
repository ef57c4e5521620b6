/*
 * Runs a one-shot location lookup. requestLocation picks the best enabled coarse provider,
 * registers LocationUpdateListener and posts a delayed message that carries the last known fix.
 * Both a provider update and that message go through onLocationChanged, which geocodes the fix or
 * reports failure to the stored listener.
 */
package com.peltatra.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.peltatra.log.Logger;
import com.peltatra.myweather.App;

public final class LocationHelper {
    /**
     * LocationUpdateListener and WeatherLocationCallback read this field when they deliver a
     * result, and each requestLocation call replaces it.
     */
    LocationResultListener listener;

    private Handler handler = new LocationHandler(this);
    LocationListener locationListener = new LocationUpdateListener(this);

    public final boolean requestLocation(LocationResultListener listener) {
        Logger.debug("LocationUtil", "beginGetLocation");

        this.listener = listener;
        Context context = App.getInstance().getApplicationContext();
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_HIGH);
        criteria.setSpeedRequired(false);

        // With enabledOnly true, only currently enabled providers qualify, so null means none
        // matched.
        String currentProvider = locationManager.getBestProvider(criteria, true);
        Log.d("Location", "currentProvider: " + currentProvider);

        Location lastLocation;
        if (locationManager != null && currentProvider != null) {
            lastLocation = locationManager.getLastKnownLocation(currentProvider);
        } else {
            lastLocation = null;
        }
        // Zero time and distance ask for updates as often as the provider gives them; the listener
        // unregisters after handling one.
        long minimumTime = 0L;

        float minimumDistance = 0.0f;

        if (currentProvider == null) {
            Logger.warn("LocationUtil", "currentProvider is null");

            return false;
        }

        locationManager.requestLocationUpdates(currentProvider, minimumTime,
                minimumDistance, locationListener);

        // Fall back to the last known location if no update arrives in time.
        int maxWaitMillis = lastLocation == null ? 30000 : 20000;

        // The message is posted even when lastLocation is null; it then makes the listener report
        // failure.
        Message msg = handler.obtainMessage();
        msg.obj = lastLocation;
        handler.sendMessageDelayed(msg, maxWaitMillis);
        return true;
    }
}
