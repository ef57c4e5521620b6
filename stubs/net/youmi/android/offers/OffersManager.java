package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's offers wall, which can't be had here: it shows no wall.
 */
public final class OffersManager {
    private static OffersManager instance;

    public static OffersManager getInstance(Context context) {
        if (instance == null) {
            instance = new OffersManager();
        }
        return instance;
    }

    public void showOffersWall() {
        Log.i("OffersManager", "offers wall asked for; the stand-in shows none");
    }
}
