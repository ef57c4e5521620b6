package com.peltatra.myweather;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.peltatra.myweather.city.CityManager;
import com.peltatra.myweather.city.Place;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class AddCityTest extends AppTestBase {
    private WeatherActivity main;
    private Intent request;

    /** Opens Add City from the add tile of the city page, once the picker has loaded. */
    private AddCityActivity open() {
        if (main == null) {
            addCity(SHENZHEN);
            main = launch().get();
        }
        GridView cities = find(main, R.id.city_grid);
        int add = cities.getAdapter().getCount() - 1;
        cities.performItemClick(cities.getChildAt(add), add, 0);
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class, request).setup().get();
        waitUntil(() -> !activity.database.isLoading()
                && ((ListView) find(activity, R.id.cityListView)).getAdapter().getCount() == 3);
        return activity;
    }

    private void returnTo(AddCityActivity activity) {
        assertTrue(activity.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
    }

    private static List<String> names(AdapterView<?> view) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.add(((Place) view.getAdapter().getItem(i)).name);
        }
        return names;
    }

    private static void tap(AdapterView<?> view, String name) {
        int position = names(view).indexOf(name);
        view.performItemClick(null, position, 0);
    }

    private static boolean back(AddCityActivity activity) {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void aHotCityAndADrilledTownComeBackIntoTheList() {
        AddCityActivity activity = open();
        GridView hot = find(activity, R.id.cityGirdView);
        assertEquals(View.VISIBLE, find(activity, R.id.citySectionHot).getVisibility());
        assertEquals(List.of("北京", "深圳", "广州", "杭州"), names(hot));
        tap(hot, "广州");
        returnTo(activity);
        waitUntil(() -> weatherOf("101280101") != null && !weatherOf("101280101").forecasts.isEmpty());

        activity = open();
        find(activity, R.id.tab_city).performClick();
        assertEquals(View.VISIBLE, find(activity, R.id.citySectionCity).getVisibility());
        assertEquals(View.GONE, find(activity, R.id.citySectionHot).getVisibility());
        ListView list = find(activity, R.id.cityListView);
        assertEquals(List.of("北京", "广东", "浙江"), names(list));
        tap(list, "广东");
        assertEquals(List.of("深圳", "广州"), names(list));
        tap(list, "深圳");
        assertEquals(List.of("深圳", "南山"), names(list));
        tap(list, "南山");
        returnTo(activity);
        waitUntil(() -> weatherOf("101280602") != null && !weatherOf("101280602").forecasts.isEmpty());
        assertEquals(3, CityManager.getInstance().getCityWeathers().size());

        // A town already listed is not added again.
        activity = open();
        tap((GridView) find(activity, R.id.cityGirdView), "深圳");
        returnTo(activity);
        assertEquals(3, CityManager.getInstance().getCityWeathers().size());
    }

    @Test
    public void aProvinceWithOneCityGoesStraightToItsTownsAndBackMirrorsIt() {
        AddCityActivity activity = open();
        find(activity, R.id.tab_city).performClick();
        ListView list = find(activity, R.id.cityListView);
        tap(list, "北京");
        assertEquals(List.of("北京", "海淀", "朝阳"), names(list));
        assertTrue(back(activity));
        assertEquals(List.of("北京", "广东", "浙江"), names(list));

        tap(list, "浙江");
        tap(list, "杭州");
        assertEquals(List.of("杭州", "萧山"), names(list));
        assertTrue(back(activity));
        assertEquals(List.of("杭州", "宁波"), names(list));
        assertTrue(back(activity));
        assertEquals(List.of("北京", "广东", "浙江"), names(list));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchMatchesNamePinyinAndAbbreviation_backAndClearEmptyIt_closeAddsNothing() {
        AddCityActivity activity = open();
        find(activity, R.id.tab_city).performClick();
        ListView list = find(activity, R.id.cityListView);
        EditText search = find(activity, R.id.searchContent);
        search.setText("南");
        assertEquals(List.of("南山"), names(list));
        search.setText("hangzhou");
        assertEquals(List.of("杭州"), names(list));
        search.setText("hd");
        assertEquals(List.of("海淀"), names(list));

        assertTrue(back(activity));
        assertEquals("", search.getText().toString());
        assertEquals(List.of("北京", "广东", "浙江"), names(list));
        search.setText("sz");
        find(activity, R.id.clearSearchBtn).performClick();
        assertEquals(3, list.getAdapter().getCount());

        find(activity, R.id.closeBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        returnTo(activity);
        assertEquals(1, CityManager.getInstance().getCityWeathers().size());
    }
}
