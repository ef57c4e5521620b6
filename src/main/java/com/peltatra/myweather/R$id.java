package com.peltatra.myweather;

/**
 * View and menu item ids for findViewById and menu handling. They are a separate set of ints from
 * the ids in R$layout and R$string.
 */
public final class R$id {
    public static final int QuMiRelativeLayout = 2131492911;
    public static final int WapsLinearLayout = 2131492912;
    public static final int YouMiRelativeLayout = 2131492910;
    /**
     * The action_* names also appear in R$string with other values, so R$string.action_about is
     * not R$id.action_about. Menu item checks must compare against these R$id fields.
     */
    public static final int action_about = 2131492973;
    public static final int action_checkupdate = 2131492972;
    public static final int action_feedback = 2131492971;
    public static final int action_myapp = 2131492969;
    public static final int action_recommend = 2131492968;
    public static final int action_settings = 2131492970;
    public static final int ad_bar = 2131492909;
    /**
     * add_city_seasch is spelled this way here and in R$layout. Code must use that exact name.
     */
    public static final int add_city_seasch = 2131492871;
    public static final int add_city_top = 2131492870;
    public static final int add_location = 2131492872;
    public static final int add_type = 2131492867;
    public static final int app_icon = 2131492921;
    public static final int app_info_name = 2131492865;
    public static final int app_info_version = 2131492866;
    /**
     * Views inside a widget or notification layout can only be reached through RemoteViews
     * setters, and those take these ints.
     */
    public static final int appwidget_cityname_and_tmp = 2131492953;
    public static final int appwidget_cur_img = 2131492952;
    public static final int appwidget_cur_weather = 2131492954;
    public static final int appwidget_cur_weather_bar = 2131492951;
    public static final int appwidget_fc_img1 = 2131492957;
    public static final int appwidget_fc_img2 = 2131492959;
    public static final int appwidget_fc_img3 = 2131492961;
    public static final int appwidget_fc_temp1 = 2131492958;
    public static final int appwidget_fc_temp2 = 2131492960;
    public static final int appwidget_fc_temp3 = 2131492962;
    public static final int appwidget_layout = 2131492950;
    public static final int appwidget_update = 2131492955;
    public static final int btn_addcity_search = 2131492869;
    public static final int btn_addcity_top = 2131492868;
    public static final int checked = 2131492876;
    public static final int city_list = 2131492879;
    public static final int city_manage = 2131492928;
    public static final int city_name = 2131492939;
    public static final int city_weather = 2131492882;
    public static final int citys_list_cityname = 2131492875;
    public static final int citys_list_img = 2131492893;
    public static final int citys_list_weather = 2131492894;
    public static final int cityslist = 2131492929;
    public static final int complete = 2131492933;
    public static final int complete_bar = 2131492932;
    public static final int current_date = 2131492963;
    public static final int current_temp = 2131492891;
    public static final int date = 2131492885;
    public static final int delete_bar = 2131492931;
    public static final int delete_search_text = 2131492878;
    public static final int forecast_list_date = 2131492897;
    public static final int forecast_list_img = 2131492896;
    public static final int forecast_list_recommend = 2131492900;
    public static final int forecast_list_temp = 2131492899;
    public static final int forecast_list_weather = 2131492898;
    public static final int forecast_weather_bar = 2131492956;
    public static final int forecastt_weather_list = 2131492892;
    public static final int hour1 = 2131492964;
    public static final int hour2 = 2131492965;
    public static final int humidity = 2131492889;
    public static final int jmp_co = 2131492908;
    public static final int jmp_da = 2131492906;
    public static final int jmp_dti = 2131492901;
    public static final int jmp_imgContainer = 2131492904;
    public static final int jmp_l = 2131492905;
    public static final int jmp_pb = 2131492903;
    public static final int jmp_tcmp = 2131492902;
    public static final int jmp_ti = 2131492907;
    public static final int label_cl = 2131492918;
    public static final int label_cyzs = 2131492913;
    public static final int label_gm = 2131492920;
    public static final int label_ls = 2131492919;
    public static final int label_ly = 2131492916;
    public static final int label_ss = 2131492917;
    public static final int label_xc = 2131492915;
    public static final int label_zwx = 2131492914;
    public static final int min1 = 2131492966;
    public static final int min2 = 2131492967;
    public static final int mytabcontent = 2131492873;
    public static final int mytabs = 2131492874;
    public static final int no_city = 2131492938;
    public static final int no_weather = 2131492940;
    public static final int notification_cityname_tmp = 2131492923;
    public static final int notification_img = 2131492926;
    public static final int notification_temp = 2131492925;
    public static final int notification_update = 2131492927;
    public static final int notification_weather = 2131492924;
    public static final int notification_weather_bar = 2131492922;
    public static final int now_weather = 2131492884;
    public static final int search_text = 2131492877;
    public static final int tab_icon = 2131492934;
    public static final int tab_text = 2131492935;
    public static final int title_text = 2131492864;
    public static final int tmp = 2131492886;
    public static final int top_city = 2131492880;
    public static final int top_city_name = 2131492881;
    public static final int trend_city_name = 2131492942;
    public static final int trend_item_day = 2131492948;
    public static final int trend_item_weather_img = 2131492947;
    public static final int trend_item_weather_tmp = 2131492949;
    public static final int trend_list = 2131492944;
    public static final int trend_update_text = 2131492946;
    public static final int trend_update_weather = 2131492945;
    public static final int trend_view = 2131492943;
    public static final int type_img = 2131492895;
    public static final int update_bar = 2131492930;
    public static final int update_text = 2131492941;
    public static final int update_weather = 2131492937;
    public static final int weather = 2131492887;
    public static final int weather_display = 2131492936;
    public static final int weather_img = 2131492890;
    public static final int weather_show = 2131492883;
    public static final int wind = 2131492888;

    public R$id() {
    }
}
