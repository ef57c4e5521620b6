package com.peltatra.myweather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.peltatra.cache.CityDatabase;
import com.peltatra.log.CrashLogHandler;
import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.DayForecast;
import com.peltatra.myweather.city.Town;
import com.peltatra.myweather.util.MyTabLayout;
import com.peltatra.myweather.util.ScrollLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startShowsTheWeatherPageOfTheCurrentCity() {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogHandler);
        addCity(SHENZHEN);
        WeatherActivity activity = launch().get();

        MyTabLayout tabs = find(activity, R.id.mytabs);
        assertEquals(3, tabs.getChildCount());
        assertEquals("趋势", text(tabs.getChildAt(1), R.id.tab_text));
        assertEquals("深圳", text(find(activity, android.R.id.content), R.id.weather_city_name));
        View page = find(activity, android.R.id.content);
        assertFalse(text(page, R.id.weather_time).isEmpty());
        assertTrue(text(page, R.id.weather_description).matches("今天 -?\\d+°C~-?\\d+°C"));
        assertTrue(text(page, R.id.weather_humidity).startsWith("风力："));
        assertTrue(text(page, R.id.weather_wind).startsWith("天气："));
        assertTrue(text(page, R.id.last_update_time).startsWith("今天"));
        assertNotNull(((android.widget.ImageView) find(activity, R.id.weather_icon)).getDrawable());
        // Five following days, then the more cell.
        assertEquals(6, ((GridView) find(activity, R.id.forecast_grid)).getAdapter().getCount());
        assertEquals(View.GONE, find(activity, R.id.weather_text_error).getVisibility());
    }

    @Test
    public void noCityShowsTheErrorTextAndACityWithoutForecastTheEmptyText() {
        shadowOf(locationManager()).setProviderEnabled("gps", false);
        WeatherActivity activity = launch().get();
        assertEquals(View.VISIBLE, find(activity, R.id.weather_text_error).getVisibility());
        assertEquals(View.GONE, find(activity, R.id.forecast_panel).getVisibility());

        CityManager.getInstance().addCity(UNKNOWN);
        waitUntil(() -> find(activity, R.id.weather_empty_textview).getVisibility() == View.VISIBLE);
        assertEquals("无名", text(find(activity, android.R.id.content), R.id.weather_city_name));
        assertEquals(View.GONE, find(activity, R.id.weather_text_error).getVisibility());

        // After the error text a city's days come back; a city without forecasts keeps none of them.
        GridView grid = find(activity, R.id.forecast_grid);
        addCity(SHENZHEN);
        CityManager.getInstance().setCurrentWeather(weatherOf(SHENZHEN.id));
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        CityManager.getInstance().setCurrentWeather(weatherOf(UNKNOWN.id));
        waitUntil(() -> grid.getAdapter().getCount() == 1);
    }

    @Test
    public void aCityDatabaseWithoutItsTownsIsCopiedAgain() {
        Context app = RuntimeEnvironment.getApplication();
        List<Town> towns = new ArrayList<>();
        BooleanSupplier townsLoaded = () -> {
            towns.clear();
            CityDatabase.getInstance().loadTowns(towns);
            return !towns.isEmpty();
        };
        waitUntil(townsLoaded);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("db_citys").getPath(), null, 0);
        db.execSQL("drop table towns");
        db.close();
        CityDatabase.getInstance().initAsync(app);
        waitUntil(townsLoaded);
    }

    @Test
    public void detailButtonAndForecastCellOpenTheLifeIndexDialog() {
        addCity(SHENZHEN);
        WeatherActivity activity = launch().get();
        find(activity, R.id.button_detail).performClick();
        assertLifeIndexesFilled(ShadowDialog.getLatestDialog());

        GridView grid = find(activity, R.id.forecast_grid);
        ShadowDialog.reset();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertLifeIndexesFilled(ShadowDialog.getLatestDialog());
    }

    private static void assertLifeIndexesFilled(Dialog dialog) {
        assertTrue(dialog.isShowing());
        for (int id : new int[] { R.id.sun_info, R.id.sun_info_title2, R.id.weather_uv, R.id.clothes,
                R.id.car_wash, R.id.sport, R.id.traval, R.id.practical }) {
            assertFalse(text(dialog.getWindow().getDecorView(), id).isEmpty());
        }
    }

    @Test
    public void moreCellAsksForTheOffersWall() {
        addCity(SHENZHEN);
        WeatherActivity activity = launch().get();
        GridView grid = find(activity, R.id.forecast_grid);
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, 0);
        assertFalse(ShadowLog.getLogsForTag("OffersWall").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void trendPageShowsTheCityATilePerDayAndTheChart() {
        addCity(SHENZHEN);
        WeatherActivity activity = launch().get();
        View page = find(activity, android.R.id.content);
        assertEquals("深圳", text(page, R.id.trend_city_name));
        ViewGroup tiles = find(activity, R.id.trend_container);
        assertEquals(6, tiles.getChildCount());
        // The first tile is today's forecast, as on the weather page.
        assertEquals(text(page, R.id.weather_time), text(tiles.getChildAt(0), R.id.trend_bottom_date));

        Canvas canvas = new Canvas();
        find(activity, R.id.trend_trendview).draw(canvas);
        // Two lines between each pair of days, a circle for each high and low.
        assertEquals(10, shadowOf(canvas).getLinePaintHistoryCount());
        assertEquals(12, shadowOf(canvas).getCirclePaintHistoryCount());

        // A week of equal highs and lows, as when no temperature row parsed, still draws.
        for (DayForecast day : CityManager.getInstance().getCurrentWeather().forecasts) {
            day.minTemp = 20;
            day.maxTemp = 20;
        }
        find(activity, R.id.trend_trendview).draw(canvas);
    }

    @Test
    public void tabTapAndSwipeSwitchPageAndHighlight() {
        addCity(SHENZHEN);
        WeatherActivity activity = launch().get();
        MyTabLayout tabs = find(activity, R.id.mytabs);
        ScrollLayout pager = find(activity, R.id.mytabcontent);
        int width = pager.getWidth();
        assertTrue(width > 0);

        tabs.getChildAt(2).performClick();
        assertEquals(2 * width, pager.getScrollX());
        assertHighlighted(activity, tabs, 2);

        // A quick swipe to the right goes back one page.
        swipe(pager, width / 4f, width * 3 / 4f);
        assertHighlighted(activity, tabs, 1);
        // A slow drag of less than half a page stays on it; a quick swipe left moves on.
        swipe(pager, width / 2f, width * 0.4f, 2000);
        assertHighlighted(activity, tabs, 1);
        swipe(pager, width * 3 / 4f, width / 4f);
        assertHighlighted(activity, tabs, 2);
    }

    private static void swipe(ScrollLayout pager, float from, float to) {
        swipe(pager, from, to, 50);
    }

    private static void swipe(ScrollLayout pager, float from, float to, long millis) {
        long t = SystemClock.uptimeMillis();
        List<MotionEvent> events = new ArrayList<>();
        events.add(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 100, 0));
        for (int i = 1; i <= 5; i++) {
            events.add(MotionEvent.obtain(t, t + millis * i / 5, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 5, 100, 0));
        }
        events.add(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, to, 100, 0));
        for (MotionEvent e : events) {
            pager.onTouchEvent(e);
        }
        // Lets the snap animation run to its end.
        SystemClock.sleep(600);
        pager.computeScroll();
    }

    private static void assertHighlighted(WeatherActivity activity, MyTabLayout tabs, int index) {
        Object current = activity.getResources().getDrawable(R.drawable.current_item_bg).getConstantState();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals("tab " + i, i == index,
                    tabs.getChildAt(i).getBackground().getConstantState() == current);
        }
    }

    @Test
    public void cityListAndCurrentCityComeBackAfterARestart() {
        addCity(SHENZHEN);
        addCity(BEIJING);
        ActivityController<WeatherActivity> controller = launch();
        CityManager.getInstance().setCurrentWeather(weatherOf(BEIJING.id));
        controller.recreate();
        assertEquals(2, CityManager.getInstance().getCityWeathers().size());
        assertEquals(BEIJING.id, CityManager.getInstance().getCurrentCityId());
        assertEquals("北京", text(find(controller.get(), android.R.id.content), R.id.weather_city_name));
    }

    @Test
    public void menuOpensSettingsAndAbout() {
        addCity(SHENZHEN);
        WeatherActivity activity = launch().get();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_about);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void crashHandlerHandsTheExceptionToThePreviousHandler() {
        CrashLogHandler handler = (CrashLogHandler) Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        handler.setPreviousHandler((t, e) -> passedOn.add(e));
        RuntimeException crash = new RuntimeException("crash");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), passedOn);
    }
}
