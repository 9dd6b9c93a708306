/*
 * Holds one hotel room's details as String values plus image paths, cancel policy lines, per-room
 * bed groups (BedInfo) and facility groups (Facility). It shares the BedInfo and Facility element
 * types with BnbHouseDetail. However, its cancel lines sit under the key cancel_policy_info rather
 * than cancel_policy_text. Prices, counts and flags are all text and must be parsed before use.
 * There is no behaviour beyond get and set.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class HotelRoomDetail implements Serializable {

    /**
     * id : 1
     * title : 标准间vgh
     * price : 45
     * size : 20
     * max_guest : 5
     * breakfast_type : 0
     * addition_breakfast_price : 20
     * addition_bed_price : 20
     * include_breakfast : 1
     * deposit : 20
     * checkin_time : 7:00-18:00
     * checkout_time : 7:00-18:00
     * other_policy : 入住提前30天退款全部付款金额的20%
     * butler_avatar : 专属管家头像
     * butler_name : 专属管家名字
     * images : ["/images/house/2017/02/11/9/house_content_1.jpg","/images/house/2017/02/11/9/house_content_2.jpg"]
     * cancel_policy_info : ["入住日期前 30 天已入住第1星期为入住费用的 40 % + 之后入住费用的 80 %","入住日期前 14 天已入住第1星期为入住费用的 10 % + 之后入住费用的 40 %","入住日期前 7 天已入住第1星期为入住费用的 0 % + 之后入住费用的 0 %"]
     * bed_info : [{"room_name":"卧室一","room_code":"AAAA","bed_info":[{"bed_type_name":"圆床","bed_size_name":"1.2米或1.35米","bed_count":"3"},{"bed_type_name":"单人床","bed_size_name":"1.2米或1.35米","bed_count":"2"}]},{"room_name":"卧室二","room_code":"BBBB","bed_info":[{"bed_type_name":"露台","bed_size_name":"1.2米或1.35米","bed_count":"1"},{"bed_type_name":"黑板","bed_size_name":"1.2米或1.35米","bed_count":"1"},{"bed_type_name":"块瓢虫","bed_size_name":"1.2米或1.35米","bed_count":"3"}]},{"room_name":"卧室三","room_code":"CCCC","bed_info":[{"bed_type_name":"Akj","bed_size_name":"1.2米或1.35米","bed_count":"1"},{"bed_type_name":"gif","bed_size_name":"1.2米或1.35米","bed_count":"1"},{"bed_type_name":"Arduino","bed_size_name":"1.2米或1.35米","bed_count":"1"}]}]
     * facility_info : [{"style":1,"style_name":"基础设施","facility_info":[{"id":1,"name":"wifi","type":1,"date_type":0,"type_name":"基础设施"},{"id":2,"name":"电视","type":1,"date_type":0,"type_name":"基础设施"},{"id":3,"name":"玩具","type":1,"date_type":0,"type_name":"基础设施"}]},{"style":2,"style_name":"设备","facility_info":[{"id":2,"name":"电梯","type":2,"date_type":1,"type_name":"设备"},{"id":3,"name":"独立卫浴","type":2,"date_type":0,"type_name":"设备"}]},{"style":3,"style_name":"其它","facility_info":[{"id":1,"name":"背景音乐","type":3,"date_type":0,"type_name":"其它"},{"id":2,"name":"宠物","type":3,"date_type":1,"type_name":"其它"},{"id":3,"name":"月经","type":3,"date_type":1,"type_name":"其它"}]}]
     */

    private String id;
    private String title;
    /**
     * The sample value is 45. addition_breakfast_price and addition_bed_price, 20 each in the
     * sample, are stored separately and not folded into this value.
     */
    private String price;
    private String size;
    /**
     * The sample value is 5, kept as text, so it must be parsed before comparing it with a guest
     * count.
     */
    private String max_guest;
    /**
     * The sample has 0 here while include_breakfast is 1 in the same sample. The two are
     * independent, and neither can be derived from the other.
     */
    private String breakfast_type;
    private String addition_breakfast_price;
    private String addition_bed_price;
    private String include_breakfast;// 房间是否含早餐。0-不含早
    private String deposit;
    /**
     * Check-in and check-out are ranges like 7:00-18:00, each kept as one string. Splitting on the
     * dash gives the start and end.
     */
    private String checkin_time;
    private String checkout_time;
    private String other_policy;
    private String butler_avatar;
    private String butler_name;
    private List<String> images;
    /**
     * Holds the same kind of lines as BnbHouseDetail.cancel_policy_text under a different key, so
     * a name-based mapper needs this exact field name.
     */
    private List<String> cancel_policy_info;
    /**
     * Each element is one room with its own nested bed list, as in the sample's three rooms.
     */
    private List<BedInfo> bed_info;
    private List<Facility> facility_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getMax_guest() {
        return max_guest;
    }

    public void setMax_guest(String max_guest) {
        this.max_guest = max_guest;
    }

    public String getBreakfast_type() {
        return breakfast_type;
    }

    public void setBreakfast_type(String breakfast_type) {
        this.breakfast_type = breakfast_type;
    }

    public String getAddition_breakfast_price() {
        return addition_breakfast_price;
    }

    public void setAddition_breakfast_price(String addition_breakfast_price) {
        this.addition_breakfast_price = addition_breakfast_price;
    }

    public String getAddition_bed_price() {
        return addition_bed_price;
    }

    public void setAddition_bed_price(String addition_bed_price) {
        this.addition_bed_price = addition_bed_price;
    }

    public String getInclude_breakfast() {
        return include_breakfast;
    }

    public void setInclude_breakfast(String include_breakfast) {
        this.include_breakfast = include_breakfast;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public String getCheckout_time() {
        return checkout_time;
    }

    public void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time;
    }

    public String getOther_policy() {
        return other_policy;
    }

    public void setOther_policy(String other_policy) {
        this.other_policy = other_policy;
    }

    public String getButler_avatar() {
        return butler_avatar;
    }

    public void setButler_avatar(String butler_avatar) {
        this.butler_avatar = butler_avatar;
    }

    public String getButler_name() {
        return butler_name;
    }

    public void setButler_name(String butler_name) {
        this.butler_name = butler_name;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it alter this object. The other
     * list getters work the same way.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the caller's list reference as it is, with no copy.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getCancel_policy_info() {
        return cancel_policy_info;
    }

    public void setCancel_policy_info(List<String> cancel_policy_info) {
        this.cancel_policy_info = cancel_policy_info;
    }

    public List<BedInfo> getBed_info() {
        return bed_info;
    }

    public void setBed_info(List<BedInfo> bed_info) {
        this.bed_info = bed_info;
    }

    public List<Facility> getFacility_info() {
        return facility_info;
    }

    public void setFacility_info(List<Facility> facility_info) {
        this.facility_info = facility_info;
    }
}
