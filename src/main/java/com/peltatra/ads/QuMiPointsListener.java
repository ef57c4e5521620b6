/*
 * QuMiNotifier implementation tied to an AdManager; its three points callbacks, including the
 * failure report, have empty bodies.
 */
package com.peltatra.ads;

import com.newqm.sdkoffer.QuMiNotifier;

final class QuMiPointsListener implements QuMiNotifier {
    final AdManager owner;

    QuMiPointsListener(AdManager adManager) {
        this.owner = adManager;
    }

    public final void getUpdatePoints(int arg1) {
    }

    public final void getUpdatePoints(int arg1, int arg2) {
    }

    public final void getUpdatePointsFailed(String arg1) {
    }
}
