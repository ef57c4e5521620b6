/*
 * Starts the "pop" config fetch on a new thread; popIndex stays -1 until PopConfigHandler parses a
 * result, and showPopAd2 skips the ad while it is negative.
 */
package com.peltatra.ads;

import android.content.Context;

public final class PopAdLoader {
    public static int popIndex = -1;

    public static void fetchPopConfig(Context context) {
        try {
            AdManager2 adManager2 = AdManager2.getInstance();
            Context context2 = context;
            PopConfigHandler popConfigHandler = new PopConfigHandler(context2);
            new Thread(new ConfigFetcher(adManager2, context2, "pop", popConfigHandler)).start();
        } catch (Exception e) {
        }
    }
}
