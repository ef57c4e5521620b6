package com.peltatra.myweather;

/**
 * tabLayout holds the attr ids in the order normalbackground, then currentbackground. The index
 * constants 0 and 1 address a TypedArray from obtainStyledAttributes. Reordering the array without
 * updating the indexes reads the wrong attribute.
 */
public final class R$styleable {
    public static final int tabLayout_currentbackground = 1;
    public static final int tabLayout_normalbackground = 0;
    public static final int[] tabLayout = {2130771968, 2130771969};

    public R$styleable() {
    }
}
