/*
 * Mutable bean holding twenty fields, each reachable only through its own getter and setter pair,
 * which store and return the value unchanged with no validation, conversion or parsing. Three
 * fields are int, one is Object and the other sixteen are String, so numeric-looking values such
 * as prices, guest counts and coordinates are held as text. Unlike the Parcelable models beside
 * it, it has no parcel support, so it cannot be passed in an Intent or Bundle as a Parcelable.
 */
package com.talnefen.one.android.network.model;

public class IndexMapVO {
    /**
     * Primitive int, so an instance whose setter was never called reports 0 rather than null; the
     * same holds for favorite_num and comment_num.
     */
    private int room_num;
    private String img_url;
    private String isrecommend;
    /**
     * Kept as a String even though it names a count; callers needing arithmetic must parse it and
     * handle null or non-numeric text themselves.
     */
    private String max_guest_num;
    private String province_id;
    private String work_day_price;
    private String district_id;
    private String area_ids;
    private String type;
    private String city_id;
    private int favorite_num;
    private String address;
    /**
     * Declared as Object, so any value type can be stored here; readers must check the runtime
     * type with instanceof before casting.
     */
    private Object transports_ids;
    private String name;
    private int comment_num;
    private String h_id;
    /**
     * Longitude and latitude are both Strings, so map code has to parse each one, for example with
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    private String longitude;
    private String h_phone;
    private String latitude;
    private String hstatus;

    public int getRoom_num() {
        return room_num;
    }

    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    public String getMax_guest_num() {
        return max_guest_num;
    }

    public void setMax_guest_num(String max_guest_num) {
        this.max_guest_num = max_guest_num;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getWork_day_price() {
        return work_day_price;
    }

    public void setWork_day_price(String work_day_price) {
        this.work_day_price = work_day_price;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public int getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getTransports_ids() {
        return transports_ids;
    }

    public void setTransports_ids(Object transports_ids) {
        this.transports_ids = transports_ids;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getH_id() {
        return h_id;
    }

    public void setH_id(String h_id) {
        this.h_id = h_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getH_phone() {
        return h_phone;
    }

    public void setH_phone(String h_phone) {
        this.h_phone = h_phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getHstatus() {
        return hstatus;
    }

    public void setHstatus(String hstatus) {
        this.hstatus = hstatus;
    }
}
