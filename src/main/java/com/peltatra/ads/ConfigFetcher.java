/*
 * Runnable for a worker thread that reads one config key from the SDK. It posts the value and the
 * callback to the owner's handler as a what-0 message, so PopMessageHandler calls the callback on
 * the handler's thread instead of this one.
 */
package com.peltatra.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.waps.AppConnect;

final class ConfigFetcher implements Runnable {
    final AdManager2 owner;

    private final Context context;
    private final String key;
    private final ConfigCallback callback;

    ConfigFetcher(AdManager2 adManager2, Context context, String key, ConfigCallback callback) {
        this.owner = adManager2;
        this.context = context;
        this.key = key;
        this.callback = callback;
    }

    public final void run() {
        String value = AppConnect.getInstance(this.context).getConfig(this.key);
        Message msg = this.owner.handler.obtainMessage(0);
        msg.obj = this.callback;

        Bundle data = msg.getData();
        if (data == null) {
            data = new Bundle();
            msg.setData(data);
        }
        // The key "value" must match the one PopMessageHandler reads.
        data.putString("value", value);

        msg.sendToTarget();
    }
}
