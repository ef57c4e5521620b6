package com.peltatra.myweather;

/**
 * Dimension resource ids. The actual sizes come from Resources.getDimension and its relatives.
 * These ints are only keys and carry no size themselves.
 */
public final class R$dimen {
    public static final int action_bar_height = 2131230720;
    public static final int appwidget_text_size = 2131230721;
    public static final int appwidget_text_title_size = 2131230722;
    public static final int btn_text_size = 2131230726;
    public static final int item_text_size = 2131230724;
    public static final int item_text_title_size = 2131230723;
    public static final int notification_text_size = 2131230731;
    public static final int notification_title_text_size = 2131230730;
    public static final int tab_image_size = 2131230728;
    public static final int text_size = 2131230729;
    public static final int title_text_size = 2131230725;
    public static final int tmp_text_size = 2131230727;
    public static final int trend_item_text_size = 2131230733;
    public static final int trend_item_text_title_size = 2131230732;

    public R$dimen() {
    }
}
