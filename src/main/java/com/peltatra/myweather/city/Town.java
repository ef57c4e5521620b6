package com.peltatra.myweather.city;

/**
 * pinyin and pinyinAbbr feed the picker search. cityId links the town to its city. checked marks
 * it for getCheckedTowns.
 */
public final class Town extends Place {

    public String pinyin;
    public String pinyinAbbr;
    public boolean checked;
    public String cityId;

    public Town(String cityId, String province, String name, String id, String pinyinAbbr,
                String pinyin, boolean checked) {
        super(province, name, id);
        this.pinyin = pinyin;
        this.pinyinAbbr = pinyinAbbr;
        this.checked = checked;
        this.cityId = cityId;
    }
}
