package com.newqm.sdkoffer;

import android.util.Log;

/**
 * Stand-in for the ad SDK's offers wall: there is no wall here, so it shows nothing and tells the
 * notifier that no points came.
 */
public final class OffersWall {
    public static void show(QuMiNotifier notifier) {
        Log.i("OffersWall", "offers wall asked for; the stand-in shows none");
        notifier.getUpdatePointsFailed("no offers wall");
    }
}
