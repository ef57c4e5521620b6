package com.peltatra.myweather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.location.Location;
import android.location.LocationManager;

import com.peltatra.myweather.city.CityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LocationTest extends AppTestBase {

    private static void locate(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf(locationManager()).simulateLocation(here);
    }

    @Test
    public void firstStartAddsTheLocatedTownAndShowsItsWeather() {
        WeatherActivity activity = launch().get();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        locate(22.53, 113.93);
        waitUntil(() -> CityManager.getInstance().getCurrentWeather() != null
                && !CityManager.getInstance().getCurrentWeather().forecasts.isEmpty());
        assertEquals("南山", CityManager.getInstance().getCurrentPlace().name);
        assertEquals("南山", text(find(activity, android.R.id.content), R.id.weather_city_name));
        assertFalse(progress.isShowing());
    }

    @Test
    public void aDistrictWithoutTownAddsTheCityItself() {
        launch();
        locate(39.93, 116.42);
        waitUntil(() -> CityManager.getInstance().getCurrentPlace() != null);
        assertEquals("北京", CityManager.getInstance().getCurrentPlace().name);
    }

    @Test
    public void aLocationFarFromAllFallsBackToShenzhen() {
        launch();
        locate(0, 0);
        waitUntil(() -> CityManager.getInstance().getCurrentPlace() != null);
        assertEquals("深圳", CityManager.getInstance().getCurrentPlace().name);
        assertEquals(1, CityManager.getInstance().getCityWeathers().size());
    }

    @Test
    public void withNoEnabledProviderNothingIsAdded() {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(CityManager.getInstance().getCityWeathers().isEmpty());
    }
}
