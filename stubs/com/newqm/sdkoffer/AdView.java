package com.newqm.sdkoffer;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view: an empty view that shows no ad.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
