/*
 * Mutable holder for one located position: latitude and longitude as doubles, plus the address
 * split into country, province, city, district, street and finer parts, each filled through its
 * own setter. Only the two coordinates have getters here, so other code reads the position back as
 * numbers, while the text parts travel with the object when it is serialized.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Location implements Serializable {
    /**
     * These are primitive doubles, so an unset coordinate reads as 0.0 rather than null, and by
     * value alone a missing position cannot be told apart from the point 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * The text parts are independent: setting one never clears or derives another, so a partly
     * filled location keeps null in the rest.
     */
    private String address;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String cityCode;
    private String adCode;
    private String aoiName;
    private String buildingId;
    private String floor;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
