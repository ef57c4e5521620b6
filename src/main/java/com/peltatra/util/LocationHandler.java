/*
 * Receives the delayed message posted by LocationHelper and feeds its Location, which may be null,
 * to the helper's update listener as if it were a fresh fix.
 */
package com.peltatra.util;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

final class LocationHandler extends Handler {
    final LocationHelper owner;

    LocationHandler(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    public final void handleMessage(Message msg) {
        this.owner.locationListener.onLocationChanged((Location) msg.obj);

        super.handleMessage(msg);
    }
}
