package com.peltatra.myweather;

/**
 * Attribute ids. These two values fill R$styleable.tabLayout, normalbackground first, then
 * currentbackground.
 */
public final class R$attr {
    public static final int currentbackground = 2130771969;
    public static final int normalbackground = 2130771968;

    public R$attr() {
    }
}
