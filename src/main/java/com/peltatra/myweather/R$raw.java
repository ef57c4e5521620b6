package com.peltatra.myweather;

/**
 * Raw resource id. It is read as a byte stream through Resources.openRawResource.
 */
public final class R$raw {
    public static final int db_citys = 2131099648;

    public R$raw() {
    }
}
