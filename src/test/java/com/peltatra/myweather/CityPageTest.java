package com.peltatra.myweather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.Place;
import com.peltatra.myweather.city.PrefsHelper;
import com.peltatra.myweather.util.ScrollLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CityPageTest extends AppTestBase {

    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    @Test
    public void tilesAreTheCitiesThenOffersThenAdd_andTappingACityShowsItsWeather() {
        addCity(SHENZHEN);
        addCity(BEIJING);
        WeatherActivity activity = launch().get();
        GridView grid = find(activity, R.id.city_grid);
        ((ViewGroup) find(activity, R.id.mytabs)).getChildAt(2).performClick();
        assertEquals(4, grid.getChildCount());
        assertEquals("北京", text(grid.getChildAt(1), R.id.city_item_name));
        assertFalse(text(grid.getChildAt(1), R.id.city_item_temperature).isEmpty());
        assertEquals(11, grid.getChildAt(2).getTag());
        assertEquals(12, grid.getChildAt(3).getTag());

        tap(grid, 1);
        assertEquals(BEIJING.id, CityManager.getInstance().getCurrentCityId());
        assertEquals(0, ((ScrollLayout) find(activity, R.id.mytabcontent)).getScrollX());
        waitUntil(() -> "北京".equals(text(find(activity, android.R.id.content), R.id.weather_city_name)));

        tap(grid, 3);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddCityActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deleteModeRemovesATappedCityButNotTheLastOne() {
        addCity(SHENZHEN);
        addCity(BEIJING);
        WeatherActivity activity = launch().get();
        GridView grid = find(activity, R.id.city_grid);
        find(activity, R.id.viewmode_bar_delete).performClick();
        assertEquals(View.VISIBLE, find(activity, R.id.viewmode_bar_view).getVisibility());
        assertEquals(View.GONE, find(activity, R.id.viewmode_bar_update).getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        // Deleting the current city makes the first remaining one current.
        tap(grid, 0);
        assertEquals(1, CityManager.getInstance().getCityWeathers().size());
        assertEquals(BEIJING.id, CityManager.getInstance().getCurrentCityId());
        assertNull(PrefsHelper.getPref(SHENZHEN.id, RuntimeEnvironment.getApplication()));
        assertEquals(BEIJING.id + "&", PrefsHelper.getPref("weather_ids", RuntimeEnvironment.getApplication()));
        // A city no longer listed, as a second tap before the grid refreshes gives.
        CityManager.getInstance().deleteCity(SHENZHEN);

        tap(grid, 0);
        assertEquals(1, CityManager.getInstance().getCityWeathers().size());
        waitForToast("至少要保留一个城市");

        find(activity, R.id.viewmode_done_button).performClick();
        assertEquals(View.GONE, find(activity, R.id.viewmode_bar_view).getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void updateModeRefetchesWithItsMessages() {
        addCity(SHENZHEN);
        CityManager.getInstance().addCity(UNKNOWN);
        WeatherActivity activity = launch().get();
        GridView grid = find(activity, R.id.city_grid);
        find(activity, R.id.viewmode_bar_update).performClick();
        PrefsHelper.putPref(SHENZHEN.id, null, RuntimeEnvironment.getApplication());

        tap(grid, 0);
        assertEquals("正在更新深圳的天气", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        waitForToast("深圳天气更新成功");
        assertNotNull(PrefsHelper.getPref(SHENZHEN.id, RuntimeEnvironment.getApplication()));

        tap(grid, 1);
        waitForToast("无名天气更新失败");
    }

    @Test
    public void theSecondSourceServesACityTheFirstHasNot() {
        Place xiaoshan = new Place("030102", "萧山", "101210102");
        addCity(xiaoshan);
        assertEquals(6, weatherOf(xiaoshan.id).forecasts.size());
        assertNull(weatherOf(xiaoshan.id).current);
        assertTrue(PrefsHelper.getPref(xiaoshan.id, RuntimeEnvironment.getApplication())
                .startsWith(xiaoshan + "#{\"weatherinfo\""));
    }

    @Test
    public void changeCurrentCityMakesTheNextCityCurrentAndWraps() {
        addCity(SHENZHEN);
        addCity(BEIJING);
        Intent next = new Intent("WeatherWidget.CHANGE_CURRENT_CITY");
        RuntimeEnvironment.getApplication().sendBroadcast(next);
        waitUntil(() -> BEIJING.id.equals(CityManager.getInstance().getCurrentCityId()));
        RuntimeEnvironment.getApplication().sendBroadcast(next);
        waitUntil(() -> SHENZHEN.id.equals(CityManager.getInstance().getCurrentCityId()));
    }
}
