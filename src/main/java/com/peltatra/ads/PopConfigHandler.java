/*
 * Callback for the "pop" config. It parses the text before the first '#' as the pop index and,
 * when that index is non-negative, initializes the SDK pop ad.
 */
package com.peltatra.ads;

import android.content.Context;

import cn.waps.AppConnect;

import com.peltatra.log.Logger;

final class PopConfigHandler implements ConfigCallback {
    private final Context context;

    PopConfigHandler(Context context2) {
        this.context = context2;
    }

    public final void onConfig(String value) {
        if (value != null) {
            Logger.debug("NetSettings", "updateNetSettings  pop   " + value);
            String[] strArray = value.split("#");

            if (strArray.length > 0) {
                try {
                    // A non-numeric first field keeps popIndex at its previous value, e.g. "abc#x"
                    // on first load leaves -1, so no init happens.
                    PopAdLoader.popIndex = Integer.parseInt(strArray[0]);
                } catch (Exception e) {
                }
                if (PopAdLoader.popIndex >= 0) {
                    AdManager2.getInstance();
                    Context context2 = this.context;
                    AppConnect.getInstance(context2).initPopAd(context2);
                }
            }
        }
    }
}
