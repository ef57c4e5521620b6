/*
 * Dispatches what-0 messages from ConfigFetcher by casting obj to ConfigCallback and passing it
 * the bundle's "value" string; other message codes are ignored.
 */
package com.peltatra.ads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class PopMessageHandler extends Handler {
    final AdManager2 owner;

    PopMessageHandler(AdManager2 adManager2) {
        this.owner = adManager2;
    }

    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                // This runs on the handler's looper, so onConfig never runs on the fetch thread.
                Bundle bundle = message.getData();
                ((ConfigCallback) message.obj).onConfig(bundle.getString("value"));
                break;
            }
            default: {
                break;
            }
        }

        super.handleMessage(message);
    }
}
