/*
 * A Place for the picker's city level; provinceId links it to a province.
 */
package com.peltatra.myweather.city;

public final class City extends Place {

    public String provinceId;

    public City(String provinceId1, String province, String name) {
        super(province, name, null);
        provinceId = provinceId1;
    }
}
