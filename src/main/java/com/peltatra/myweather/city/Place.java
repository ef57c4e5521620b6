/*
 * Names a location by province, name and id, and converts to and from the form "province&name&id".
 * The string constructor leaves every field null unless at least three parts are present, and it
 * ignores any parts beyond three. equals compares all three fields, with null matching null.
 * toString writes null fields as the text null.
 */
package com.peltatra.myweather.city;

import android.text.TextUtils;

public class Place {
    public String name;
    public String id;
    public String province;

    public Place() { };

    public Place(String placeValue) {
        String splits[] = placeValue.split("&");
        if(splits.length >= 3) {
            province = splits[0];
            name = splits[1];
            id = splits[2];
        }
    }

    public Place(String province, String name, String id) {
        this.province = province;
        this.name = name;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        Place place = (Place)other;
        return (place != null && TextUtils.equals(province, place.province) && TextUtils.equals(name, place.name) && TextUtils.equals(id, place.id)) ? true : super.equals(other);
    }

    @Override
    public String toString() {
        StringBuffer temp = new StringBuffer();
        temp.append(province)
            .append("&")
            .append(name)
            .append("&")
            .append(id);
        return temp.toString();
    }
}
