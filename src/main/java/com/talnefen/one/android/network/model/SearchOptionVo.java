/*
 * Holds search options as fourteen strings covering place, position and range, price bounds, guest
 * count, name, type and orderby. Place is given by city, province, district, area and transport
 * ids; position and range by longitude, latitude and km; price bounds by first_price and
 * end_price. Every value, numbers included, is kept as a string. Nothing here checks that latitude
 * or km parse, or that first_price is at most end_price, and any field never set stays null.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class SearchOptionVo implements Serializable {
    private String city_id;
    private String type;
    /**
     * area_ids and transports_ids have plural names yet each holds one string; this class does no
     * splitting or joining.
     */
    private String area_ids;
    private String transports_ids;
    private String district_id;
    /**
     * km is a string, so a value such as "3" is passed on unchanged, with no range check.
     */
    private String km;
    private String end_price;
    private String name;
    private String province_id;
    /**
     * longitude and latitude are strings here, unlike the doubles in MyTrackVo.FootMarkers, so no
     * number conversion happens in this class.
     */
    private String longitude;
    private String latitude;
    private String max_guest_num;
    private String first_price;
    private String orderby;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getTransports_ids() {
        return transports_ids;
    }

    public void setTransports_ids(String transports_ids) {
        this.transports_ids = transports_ids;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getEnd_price() {
        return end_price;
    }

    public void setEnd_price(String end_price) {
        this.end_price = end_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMax_guest_num() {
        return max_guest_num;
    }

    public void setMax_guest_num(String max_guest_num) {
        this.max_guest_num = max_guest_num;
    }

    public String getFirst_price() {
        return first_price;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }
}
