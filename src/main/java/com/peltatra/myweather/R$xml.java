package com.peltatra.myweather;

/**
 * activity_setting is loaded by SettingActivity. Its keys must include autoUpdate, update_rate and
 * notification_weather.
 */
public final class R$xml {
    public static final int activity_setting = 2131034112;
    public static final int appwidget_info_4x1 = 2131034113;
    public static final int appwidget_info_4x2 = 2131034114;

    public R$xml() {
    }
}
