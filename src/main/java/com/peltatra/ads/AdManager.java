package com.peltatra.ads;

import com.newqm.sdkoffer.OffersWall;

/**
 * Lazily created singleton for the offers wall and the detail banner.
 */
public final class AdManager {
    private static AdManager instance;
    /**
     * No code enables the banner ads, so this stays false.
     */
    public boolean enabled = false;

    public static final AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public final void showOffersWall() {
        OffersWall.show(new QuMiPointsListener(this));
    }
}
