package com.peltatra.myweather;

/**
 * Animation resource ids. Each must equal the id of the same-named packaged animation.
 */
public final class R$anim {
    public static final int animation = 2130968576;
    public static final int cycle = 2130968577;

    public R$anim() {
    }
}
