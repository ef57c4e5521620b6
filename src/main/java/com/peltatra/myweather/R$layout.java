package com.peltatra.myweather;

/**
 * Layout ids for setContentView, LayoutInflater.inflate and RemoteViews. widget_4x1_layout and
 * widget_4x2_layout match by name with R$xml.appwidget_info_4x1 and appwidget_info_4x2.
 */
public final class R$layout {
    public static final int activity_about = 2130903040;
    public static final int activity_add_city = 2130903041;
    public static final int activity_main = 2130903042;
    public static final int add_city_search_item = 2130903043;
    public static final int add_city_search_layout = 2130903044;
    public static final int add_city_seasch = 2130903045;
    public static final int add_city_top = 2130903046;
    public static final int add_city_top_item = 2130903047;
    public static final int city_weather_layout = 2130903048;
    public static final int citys_item = 2130903049;
    public static final int forecast_weather_item = 2130903050;
    public static final int jmp_down_notif = 2130903051;
    public static final int jmp_notice = 2130903052;
    public static final int layout_ad = 2130903053;
    public static final int layout_dialog_detail = 2130903054;
    public static final int myspinner_dropdown = 2130903055;
    public static final int notification_layout = 2130903056;
    public static final int tab_city_manage = 2130903057;
    public static final int tab_view_layout = 2130903058;
    public static final int tab_weather_display = 2130903059;
    public static final int tab_weather_trend = 2130903060;
    public static final int trend_item = 2130903061;
    public static final int widget_4x1_layout = 2130903062;
    public static final int widget_4x2_layout = 2130903063;
    public static final int widget_current_weather = 2130903064;
    public static final int widget_forcast_weather = 2130903065;
    public static final int widget_time = 2130903066;

    public R$layout() {
    }
}
