package cn.waps;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad SDK of this name, which can't be had here: it serves no remote config and
 * shows no ads.
 */
public final class AppConnect {
    private static AppConnect instance;

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    /**
     * There is no remote config: every key answers null.
     */
    public String getConfig(String key) {
        return null;
    }

    public void initPopAd(Context context) {
    }

    public void showPopAd(Context context) {
        Log.i("AppConnect", "pop ad asked for; the stand-in shows none");
    }

    public void showBannerAd(Context context, LinearLayout layout) {
        Log.i("AppConnect", "banner asked for; the stand-in shows none");
    }
}
