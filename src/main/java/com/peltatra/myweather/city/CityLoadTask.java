/*
 * Loads the picker's place lists off the main thread and hands each list over as soon as it is
 * read. doInBackground reads towns, then provinces, then cities from the CityDatabase singleton,
 * and publishes each list tagged with its CityLevel. onProgressUpdate runs on the main thread and
 * refills the matching CityPicker list, notifying the listener for provinces and towns but not
 * cities. onPostExecute clears the picker's loading flag after all three lists have been
 * published.
 */
package com.peltatra.myweather.city;

import android.os.AsyncTask;

import com.peltatra.cache.CityDatabase;

import java.util.ArrayList;

final class CityLoadTask extends AsyncTask {

    final CityPicker picker;

    CityLoadTask(CityPicker picker1) {
        picker = picker1;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        ArrayList towns = new ArrayList();
        CityDatabase.getInstance().loadTowns(towns);
        publishProgress(new Object[]{
        				CityLevel.TOWN, towns
        });
        ArrayList provinces = new ArrayList();
        CityDatabase.getInstance().loadProvinces(provinces);
        publishProgress(new Object[]{
        			CityLevel.PROVINCE, provinces
        });
        ArrayList cities = new ArrayList();
        CityDatabase.getInstance().loadCitys(cities);
        publishProgress(new Object[] {
				CityLevel.CITY, cities
        });
        return true;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        picker.loading = false;
        super.onPostExecute(obj);
    }

    @Override
    protected final void onProgressUpdate(Object params[]) {
        CityLevel level = (CityLevel)params[0];
        switch (level) {
        case PROVINCE: 
        	// Clearing before addAll makes a repeated load replace the list rather than append to
        	// it.
        	picker.provinces.clear();
        	picker.provinces.addAll((ArrayList)params[1]);
        	if(picker.listener != null)
                picker.listener.onProvincesChanged();
        	break;
        case CITY:
        	picker.cities.clear();
        	picker.cities.addAll((ArrayList)params[1]);
        	break;
        case TOWN:
        	picker.towns.clear();
        	picker.towns.addAll((ArrayList)params[1]);
        	if (picker.listener != null)
            picker.listener.onTownsChanged();
        	break;
        }
            
        super.onProgressUpdate(params);
    }
}
