/*
 * Drives a province, city, town selection over lists that CityLoadTask fills in the background,
 * started by the constructor. level decides what getVisibleItems shows: all provinces, the cities
 * whose provinceId matches the chosen province, or the towns whose cityId matches the chosen city.
 * Any search text from the listener overrides this with a match over all towns. selectPlace moves
 * down a level, goBack moves up, and towns flagged checked are collected by getCheckedTowns.
 */
package com.peltatra.myweather.city;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class CityPicker {

    ArrayList provinces;
    ArrayList cities;
    ArrayList towns;
	private Place currentProvince;
    private City currentCity;
    private CityLevel level;
    /**
     * Set by loadData and cleared by the task's onPostExecute.
     */
    boolean loading;
    CityPickerListener listener;

    public CityPicker() {
        provinces = new ArrayList();
        cities = new ArrayList();
        towns = new ArrayList();
        level = CityLevel.PROVINCE;
        loadData();
    }

    public final ArrayList getCheckedTowns() {
        ArrayList checkedTowns = new ArrayList();
        Iterator i = towns.iterator();
        do {
            if(!i.hasNext())
                break;
            Town town = (Town)i.next();
            if(town.checked)
                checkedTowns.add(town);
        } while(true);
        return checkedTowns;
    }

    public final void setListener(CityPickerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when the level changed; a pick made at the town level returns false and changes
     * nothing.
     */
    public final boolean selectPlace(Place place) {
        boolean result = false;
        Place selectPlace = place;
        // A province with a single city skips straight to that city's towns
        while(level == CityLevel.PROVINCE)  {
            currentProvince = (Place)selectPlace;
            level = CityLevel.CITY;
            // Counted after level is set, so only the cities of the newly chosen province are
            // included.
            ArrayList items = getVisibleItems();
            if(items.size() != 1) {
                return true;
            }
            selectPlace = (Place)items.get(0);
        }
        if(level == CityLevel.CITY)  {
            level = CityLevel.TOWN;
            currentCity = (City)selectPlace;
            result = true;
        }
        return result;
    }

    public final ArrayList getVisibleItems() {
        ArrayList visibles = new ArrayList();
        Iterator i;
        String condition = null;
        if(listener != null)
            condition = listener.getSearchText();
        if(TextUtils.isEmpty(condition)) {
            if(level == CityLevel.PROVINCE)
                visibles.addAll(provinces);
            else
            if(level == CityLevel.CITY)  {
                for(i = cities.iterator(); i.hasNext();)  {
                    City city = (City)i.next();
                    // The chosen province is matched through its province field, not its id.
                    if(currentProvince.province.equals(city.provinceId))
                        visibles.add(city);
                }
            } else {
                for(i = towns.iterator(); i.hasNext();)  {
                    Town town = (Town)i.next();
                    if(currentCity.province.equals(town.cityId))
                        visibles.add(town);
                }
            }
        } else {
            for(i = towns.iterator(); i.hasNext();)  {
                Town town = (Town)i.next();
                // Case-sensitive substring match against the abbreviation, the full pinyin or the
                // name.
                if(town.pinyinAbbr.indexOf(condition) >= 0 || town.pinyin.indexOf(condition) >= 0 || town.name.indexOf(condition) >= 0)
                    visibles.add(town);
            }
        }
        return visibles;
    }

    /**
     * Can be called again to reload; each list is refilled as its level is published.
     */
    public final void loadData() {
        (new CityLoadTask(this)).execute(new Object[0]);
        loading = true;
    }

    public final boolean isLoading() {
        return loading;
    }

    /**
     * Returns true when the level moved up; at the province level it returns false and leaves the
     * level unchanged.
     */
    public final boolean goBack() {
        boolean result = false;
        // Going back from towns also skips a city level that holds a single city
        while(level == CityLevel.TOWN)  {
            level = CityLevel.CITY;
            if(getVisibleItems().size() != 1) {
                return true;
            }
        }
        if(level == CityLevel.CITY)  {
            level = CityLevel.PROVINCE;
            result = true;
        }
        return result;
    }
}
