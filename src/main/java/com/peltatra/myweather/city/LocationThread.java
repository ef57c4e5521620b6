package com.peltatra.myweather.city;

import android.os.Handler;
import android.os.Message;

import com.peltatra.cache.CityDatabase;
import com.peltatra.util.AddressInfo;

/**
 * Looks up the matching Town in CityDatabase off the main thread and posts the result to the
 * handler.
 */
final class LocationThread extends Thread {

    final LocationHelper owner;
    private final AddressInfo location;

    LocationThread(LocationHelper owner1, AddressInfo info) {
        owner = owner1;
        location = info;
    }

    @Override
    public final void run() {
        String defCity = "深圳";
        String defTown = "深圳";
        // city and district must be non-empty or substring throws. The callback only passes
        // addresses with both set.
        if(null != location) {
            // Drop the trailing administrative suffix character
            defCity = location.city.substring(0, location.city.length() - 1);
            defTown = location.district.substring(0, location.district.length() - 1);
        }
        Place town = CityDatabase.getInstance().findTown(defCity, defTown);
        // Nothing is posted when handler is null, for example after release.
        // Read once, as release() may clear it meanwhile on the main thread.
        Handler handler = owner.handler;
        if(handler != null)
            if(town != null) {
                // Message 31 carries the found Place. Message 32 means no match.
                Message msg = handler.obtainMessage(31);
                msg.obj = town;
                msg.sendToTarget();
            } else {
                handler.sendEmptyMessage(32);
            }
        super.run();
    }
}
