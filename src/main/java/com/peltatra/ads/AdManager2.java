/*
 * Lazily created singleton that owns the handler for config results, plus a helper that randomly
 * shows the SDK pop ad once a pop index is loaded.
 */
package com.peltatra.ads;

import android.content.Context;
import android.os.Handler;

import cn.waps.AppConnect;

import com.peltatra.util.MiscUtils;

public final class AdManager2 {
    private static AdManager2 instance;
    /**
     * Built by the no-argument Handler constructor, so it binds to the looper of the thread that
     * first calls getInstance.
     */
    Handler handler = new PopMessageHandler(this);

    private AdManager2() {
    }

    public static final AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    // Shows the pop ad with a chance of 1 in (popIndex + 1).
    public static void showPopAd2(Context context) {
        if (PopAdLoader.popIndex >= 0 && MiscUtils.randomInt(PopAdLoader.popIndex) == 0) {
            AppConnect.getInstance(context).showPopAd(context);
        }
    }
}
