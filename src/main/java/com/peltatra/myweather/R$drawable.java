package com.peltatra.myweather;

/**
 * Drawable resource ids for setImageResource, setBackgroundResource and RemoteViews image calls.
 */
public final class R$drawable {
    public static final int activity_bg = 2130837504;
    public static final int appwidget_click_bg = 2130837505;
    public static final int blue = 2130837553;
    public static final int bottom_button_bar = 2130837506;
    public static final int bottom_button_bar_normal = 2130837507;
    public static final int bottom_button_bar_pressed = 2130837508;
    public static final int btn_bottom = 2130837509;
    public static final int btn_bottom_normal = 2130837510;
    public static final int btn_bottom_pressed = 2130837511;
    public static final int current_item_bg = 2130837512;
    public static final int ic_launcher = 2130837513;
    public static final int icon_add = 2130837514;
    public static final int icon_check = 2130837515;
    public static final int icon_delete = 2130837516;
    public static final int icon_local = 2130837517;
    public static final int icon_recommend = 2130837518;
    public static final int icon_refresh = 2130837519;
    public static final int icon_remove = 2130837520;
    public static final int icon_remove_search = 2130837521;
    public static final int icon_search = 2130837522;
    public static final int item_bg = 2130837523;
    public static final int normal = 2130837550;
    /**
     * number_0 to number_9 run consecutively, from 2130837524 to 2130837533. Adding a digit to
     * number_0 works only while that run stays unbroken. For example, number_0 plus 7 gives
     * 2130837531, which is number_7.
     */
    public static final int number_0 = 2130837524;
    public static final int number_1 = 2130837525;
    public static final int number_2 = 2130837526;
    public static final int number_3 = 2130837527;
    public static final int number_4 = 2130837528;
    public static final int number_5 = 2130837529;
    public static final int number_6 = 2130837530;
    public static final int number_7 = 2130837531;
    public static final int number_8 = 2130837532;
    public static final int number_9 = 2130837533;
    public static final int number_split = 2130837534;
    public static final int pressed = 2130837552;
    public static final int translate = 2130837551;
    public static final int weather_chancerain = 2130837535;
    public static final int weather_chancesnow = 2130837536;
    public static final int weather_chancestorm = 2130837537;
    public static final int weather_cloudy = 2130837538;
    public static final int weather_dust = 2130837539;
    public static final int weather_fog = 2130837540;
    public static final int weather_icyrain = 2130837541;
    public static final int weather_mostlycloudy = 2130837542;
    public static final int weather_no = 2130837543;
    public static final int weather_rain = 2130837544;
    public static final int weather_sandstorm = 2130837545;
    public static final int weather_snow = 2130837546;
    public static final int weather_storm = 2130837547;
    public static final int weather_sunny = 2130837548;
    public static final int widget_bg = 2130837549;
    public static final int widget_normal = 2130837554;
    public static final int widget_pressed = 2130837555;

    public R$drawable() {
    }
}
