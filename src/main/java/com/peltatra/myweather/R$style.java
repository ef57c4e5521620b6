package com.peltatra.myweather;

/**
 * Style and theme ids, used with setTheme or referenced from the manifest and layouts.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int MainTheme = 2131361794;
    public static final int TableItem = 2131361795;

    public R$style() {
    }
}
