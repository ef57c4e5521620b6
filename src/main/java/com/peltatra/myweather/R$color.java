package com.peltatra.myweather;

/**
 * Color resource ids. These ints are lookup keys, not color values.
 */
public final class R$color {
    public static final int background = 2131165187;
    public static final int main_background = 2131165186;
    public static final int text_color = 2131165185;
    public static final int title_bg = 2131165184;

    public R$color() {
    }
}
