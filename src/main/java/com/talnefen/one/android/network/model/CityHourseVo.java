/*
 * Holds a city's name and id as strings, on top of the noResult flag and error message from
 * NoResultVO; it is Serializable rather than Parcelable.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class CityHourseVo extends NoResultVO implements Serializable {
    private String city_name;
    private String city_id;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
