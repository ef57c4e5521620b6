package com.peltatra.myweather;

/**
 * String resource ids for getString and getText. Several names here repeat names in R$id with
 * different values.
 */
public final class R$string {
    public static final int action_about = 2131296315;
    public static final int action_checkupdate = 2131296313;
    public static final int action_feedback = 2131296314;
    public static final int action_myapp = 2131296317;
    public static final int action_recommend = 2131296316;
    public static final int action_settings = 2131296312;
    public static final int add_city = 2131296265;
    public static final int add_city_seasch_city = 2131296264;
    public static final int add_city_top_city = 2131296263;
    public static final int app_info = 2131296287;
    public static final int app_info_name = 2131296285;
    public static final int app_info_version = 2131296286;
    public static final int app_name = 2131296256;
    public static final int auto_update = 2131296299;
    public static final int auto_update_rate = 2131296301;
    public static final int cancel = 2131296289;
    public static final int check_update = 2131296304;
    public static final int checking = 2131296330;
    public static final int city_manage = 2131296261;
    public static final int city_no = 2131296266;
    public static final int city_weather_no = 2131296267;
    public static final int close = 2131296311;
    public static final int complete = 2131296277;
    public static final int data_114 = 2131296297;
    public static final int data_main = 2131296296;
    public static final int data_source = 2131296295;
    public static final int date_format = 2131296283;
    public static final int date_format_all = 2131296284;
    public static final int delete = 2131296275;
    public static final int delete_all = 2131296278;
    public static final int get_location = 2131296291;
    public static final int get_location_fail = 2131296292;
    public static final int get_location_success = 2131296293;
    public static final int getting_location = 2131296290;
    public static final int label_48cyzs = 2131296320;
    public static final int label_48zwx = 2131296322;
    public static final int label_cl = 2131296326;
    public static final int label_cyzs = 2131296319;
    public static final int label_gm = 2131296328;
    public static final int label_ls = 2131296327;
    public static final int label_ly = 2131296324;
    public static final int label_ss = 2131296325;
    public static final int label_xc = 2131296323;
    public static final int label_zwx = 2131296321;
    public static final int least_one = 2131296280;
    public static final int no_auto_update = 2131296300;
    public static final int no_now = 2131296262;
    public static final int no_update = 2131296334;
    public static final int notification_weather = 2131296309;
    public static final int open = 2131296310;
    public static final int release = 2131296307;
    public static final int save = 2131296288;
    public static final int search_text = 2131296308;
    public static final int setting = 2131296294;
    public static final int sure = 2131296333;
    public static final int title_zs = 2131296318;
    public static final int today = 2131296305;
    public static final int trend = 2131296260;
    public static final int update = 2131296276;
    public static final int update_all = 2131296279;
    public static final int update_fail = 2131296282;
    public static final int update_info = 2131296336;
    public static final int update_latter = 2131296332;
    public static final int update_now = 2131296331;
    public static final int update_split_time_err = 2131296303;
    /**
     * SettingActivity formats this string with one Integer argument through getString(id, args).
     * The text therefore needs exactly one integer placeholder. With %d and an argument of 30, the
     * placeholder becomes 30.
     */
    public static final int update_split_time_text = 2131296302;
    public static final int update_success = 2131296281;
    public static final int update_title = 2131296329;
    public static final int update_version = 2131296335;
    public static final int weather = 2131296259;
    public static final int weather_show_date = 2131296269;
    public static final int weather_show_humidity = 2131296273;
    public static final int weather_show_state = 2131296271;
    public static final int weather_show_temp = 2131296270;
    public static final int weather_show_wind = 2131296272;
    public static final int weather_update = 2131296268;
    public static final int weather_update_setting = 2131296298;
    public static final int weather_updating = 2131296274;
    public static final int widget4x1 = 2131296257;
    public static final int widget4x2 = 2131296258;
    public static final int yesterday = 2131296306;

    public R$string() {
    }
}
