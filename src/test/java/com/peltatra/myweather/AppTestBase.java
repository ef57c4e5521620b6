package com.peltatra.myweather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltatra.cache.CityDatabase;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.CityWeather;
import com.peltatra.myweather.city.LocationHelper;
import com.peltatra.myweather.city.Place;
import com.peltatra.myweather.util.Toaster;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import weatherstub.WeatherServer;

/**
 * Runs the app under Robolectric against the weather stand-in, and resets the app's singletons
 * that would otherwise carry the previous test's application into the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static WeatherServer server;

    static final Place SHENZHEN = new Place("020101", "深圳", "101280601");
    static final Place BEIJING = new Place("010101", "北京", "101010100");
    static final Place UNKNOWN = new Place("990101", "无名", "101999999");

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherServer.start(0);
        System.setProperty("weather.server", server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void resetSingletons() throws Exception {
        CityManager.release();
        LocationHelper.getInstance().release();
        reset(CityDatabase.class, "instance");
        reset(Toaster.class, "toast");
        reset(AlarmReceiver.class, "pendingIntent");
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Idles the main looper until the condition holds; background tasks run on real threads. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Adds the city as the app does and waits for its weather. */
    static void addCity(Place place) {
        CityManager.getInstance().addCity(place);
        waitUntil(() -> !weatherOf(place.id).forecasts.isEmpty());
    }

    static CityWeather weatherOf(String id) {
        for (Object o : CityManager.getInstance().getCityWeathers()) {
            if (((CityWeather) o).place.id.equals(id)) {
                return (CityWeather) o;
            }
        }
        return null;
    }

    static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static ActivityController<WeatherActivity> launch() {
        return Robolectric.buildActivity(WeatherActivity.class).setup();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(android.app.Activity activity, int id) {
        return (T) activity.getWindow().getDecorView().findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
