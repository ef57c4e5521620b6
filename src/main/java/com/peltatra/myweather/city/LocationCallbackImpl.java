/*
 * Passes the result of startLocate's request to a LocationThread, which looks up the town. An
 * address lacking a city or district counts as a failure, and a failure starts the thread with no
 * address, so the thread's defaults are used. Both paths clear the helper's locating flag.
 */
package com.peltatra.myweather.city;

import android.text.TextUtils;

import com.peltatra.log.Logger;
import com.peltatra.util.AddressInfo;
import com.peltatra.util.LocationResultListener;

final class LocationCallbackImpl implements LocationResultListener {

    final LocationHelper helper;

    LocationCallbackImpl(LocationHelper helper1) {
        helper = helper1;
    }

    @Override
    public final void onLocationFailed() {
    	Logger.debug("LocationHelp", "beginGetLocation  fail");
        AddressInfo info = new AddressInfo();
        info.city = "深圳市";
        info.district = "深圳市"; 
        (new LocationThread(helper, null)).start();
        helper.locating = false;
    }

    @Override
    public final void onLocationFound(AddressInfo info) {
        if(info == null || TextUtils.isEmpty(info.city) || TextUtils.isEmpty(info.district))  {
            Logger.debug("LocationHelp", "onSuccess  null");
            onLocationFailed();
        } else {
            (new LocationThread(helper, info)).start();
        }
        helper.locating = false;

    }
}
