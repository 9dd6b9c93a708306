package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only description of one house: province, city and district names, street address, bedroom
 * and living-room counts, size, id and labor count. Counts and size are strings with no numeric
 * check, so any arithmetic on them needs parsing first, and all nine fields come from
 * deserialization or reflection.
 */
public class House implements Serializable {
    private String province_name;
    private String city_name;
    private String district_name;
    private String address;
    private String bedrooms;
    private String living_rooms;
    private String size;
    private String id;
    private String labor_count;

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getAddress() {
        return address;
    }

    public String getBedrooms() {
        return bedrooms;
    }

    public String getLiving_rooms() {
        return living_rooms;
    }

    public String getSize() {
        return size;
    }

    public String getId() {
        return id;
    }

    public String getLabor_count() {
        return labor_count;
    }
}
