/*
 * Holds one house listing as flat String values plus five lists. The lists are image paths, priced
 * periods (Price), facility groups (Facility), per-room bed groups (BedInfo), and cancel and
 * discount policy lines. Counts, score, price and coordinates are all kept as text, so a value
 * like 101.00 keeps both decimals, and callers must parse before doing arithmetic. Field names
 * follow the snake_case keys of the sample above, so a name-based JSON mapper fills them without
 * annotations. There is no logic beyond get and set.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class BnbHouseDetail implements Serializable {


    /**
     * id : 8
     * title : 我是标题
     * price : 760
     * favorite_count : 1
     * living_room_count : 1
     * bed_room_count : 1
     * toilet_count : 1
     * kitchen_count : 1
     * size : 0
     * bed_count : 1
     * score : 8.0
     * critique_count : 1
     * description : walkwalk
     * address : 示例地址
     * longitude : 101.00
     * latitude : 103.00
     * deposit : 123
     * min_stay : 1
     * checkin_time : 123
     * checkout_time : 123
     * other_policy : 123
     * butler_avatar : 行管家头像
     * butler_name : 行管家
     * images : ["/images/house/2017/02/11/9/house_content_1.jpg","/images/house/2017/02/11/9/house_content_2.jpg"]
     * price_info : [{"price_style":0,"price_name":"默认","house_cycle":[1,2,3,4,5,6,7],"price_time":"1485878400","price":880},{"price_style":2,"price_name":"周一","house_cycle":[1],"price_time":"1459267200","price":880},{"price_style":2,"price_name":"周二","house_cycle":[2],"price_time":"1485705600","price":880}]
     * facility_info : [{"style":1,"style_name":"基础设施","facility_info":[{"id":1,"name":"wifi","type":1,"date_type":0,"type_name":"基础设施"},{"id":2,"name":"电视","type":1,"date_type":0,"type_name":"基础设施"},{"id":3,"name":"玩具","type":1,"date_type":0,"type_name":"基础设施"}]},{"style":2,"style_name":"设备","facility_info":[{"id":2,"name":"电梯","type":2,"date_type":1,"type_name":"设备"},{"id":3,"name":"独立卫浴","type":2,"date_type":0,"type_name":"设备"}]},{"style":3,"style_name":"其它","facility_info":[{"id":1,"name":"背景音乐","type":3,"date_type":0,"type_name":"其它"},{"id":2,"name":"宠物","type":3,"date_type":1,"type_name":"其它"},{"id":3,"name":"月经","type":3,"date_type":1,"type_name":"其它"}]}]
     * bed_info : [{"room_name":"卧室一","room_code":"AAAA","bed_info":[{"bed_type_name":"圆床","bed_size_name":"1.2米或1.35米","bed_count":"3"},{"bed_type_name":"单人床","bed_size_name":"1.2米或1.35米","bed_count":"2"}]},{"room_name":"卧室二","room_code":"BBBB","bed_info":[{"bed_type_name":"露台","bed_size_name":"1.2米或1.35米","bed_count":"1"},{"bed_type_name":"黑板","bed_size_name":"1.2米或1.35米","bed_count":"1"},{"bed_type_name":"块瓢虫","bed_size_name":"1.2米或1.35米","bed_count":"3"}]},{"room_name":"卧室三","room_code":"CCCC","bed_info":[{"bed_type_name":"Akj","bed_size_name":"1.2米或1.35米","bed_count":"1"},{"bed_type_name":"gif","bed_size_name":"1.2米或1.35米","bed_count":"1"},{"bed_type_name":"Arduino","bed_size_name":"1.2米或1.35米","bed_count":"1"}]}]
     * cancel_policy_text : ["入住日期前 30 天已入住第1星期为入住费用的 40 % + 之后入住费用的 80 %","入住日期前 14 天已入住第1星期为入住费用的 10 % + 之后入住费用的 40 %","入住日期前 7 天已入住第1星期为入住费用的 0 % + 之后入住费用的 0 %"]
     */

    private String id;
    /**
     * Kept as text although the sample id is 8, so comparing ids compares strings.
     */
    private String title;
    /**
     * A single value. The sample's price_info entries carry their own price, 880, distinct from
     * this 760.
     */
    private String price;
    private String favorite_count;
    private String living_room_count;
    private String bed_room_count;
    private String toilet_count;
    private String kitchen_count;
    /**
     * The sample gives 0 here, so a size of 0 can arrive as real data.
     */
    private String size;
    private String bed_count;
    /**
     * The sample 8.0 arrives as the text 8.0, so parsing it needs a decimal type, not an int.
     */
    private String score;
    private String critique_count;
    private String description;
    private String address;
    /**
     * Longitude and latitude stay as decimal strings, 101.00 and 103.00 in the sample, so no
     * digits are lost before they are read.
     */
    private String longitude;
    private String latitude;
    private String deposit;
    private String min_stay;
    private String checkin_time;
    private String checkout_time;
    private String other_policy;
    private String butler_avatar;
    private String butler_name;
    /**
     * max_guest and discount_policy_text do not appear in the sample. When a payload lacks them
     * they stay null, and callers must check for that.
     */
    private String max_guest;
    /**
     * The sample holds paths beginning with /images/house rather than full addresses.
     */
    private List<String> images;
    /**
     * The sample has a default entry with price_style 0 whose house_cycle covers 1 to 7. It also
     * has named entries with price_style 2, each covering a single value.
     */
    private List<Price> price_info;
    /**
     * Grouped by style: each sample group has a style number, a style_name and its own nested
     * facility_info list of items.
     */
    private List<Facility> facility_info;
    /**
     * One element per room, each with room_name, room_code and a nested bed_info list whose
     * bed_count is a string. In the sample, room one has counts 3 and 2.
     */
    private List<BedInfo> bed_info;
    /**
     * Ready-made display lines. The sample holds three of them, one for each day threshold: 30, 14
     * and 7.
     */
    private List<String> cancel_policy_text;
    private List<String> discount_policy_text;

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

    public String getFavorite_count() {
        return favorite_count;
    }

    public void setFavorite_count(String favorite_count) {
        this.favorite_count = favorite_count;
    }

    public String getLiving_room_count() {
        return living_room_count;
    }

    public void setLiving_room_count(String living_room_count) {
        this.living_room_count = living_room_count;
    }

    public String getBed_room_count() {
        return bed_room_count;
    }

    public void setBed_room_count(String bed_room_count) {
        this.bed_room_count = bed_room_count;
    }

    public String getToilet_count() {
        return toilet_count;
    }

    public void setToilet_count(String toilet_count) {
        this.toilet_count = toilet_count;
    }

    public String getKitchen_count() {
        return kitchen_count;
    }

    public void setKitchen_count(String kitchen_count) {
        this.kitchen_count = kitchen_count;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getBed_count() {
        return bed_count;
    }

    public void setBed_count(String bed_count) {
        this.bed_count = bed_count;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCritique_count() {
        return critique_count;
    }

    public void setCritique_count(String critique_count) {
        this.critique_count = critique_count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getMin_stay() {
        return min_stay;
    }

    public void setMin_stay(String min_stay) {
        this.min_stay = min_stay;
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

    public String getMax_guest() {
        return max_guest;
    }

    public void setMax_guest(String max_guest) {
        this.max_guest = max_guest;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object. The
     * same holds for the other list getters.
     */
    public List<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes show up here. The other
     * list setters behave the same way.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<Price> getPrice_info() {
        return price_info;
    }

    public void setPrice_info(List<Price> price_info) {
        this.price_info = price_info;
    }

    public List<Facility> getFacility_info() {
        return facility_info;
    }

    public void setFacility_info(List<Facility> facility_info) {
        this.facility_info = facility_info;
    }

    public List<BedInfo> getBed_info() {
        return bed_info;
    }

    public void setBed_info(List<BedInfo> bed_info) {
        this.bed_info = bed_info;
    }

    public List<String> getCancel_policy_text() {
        return cancel_policy_text;
    }

    public void setCancel_policy_text(List<String> cancel_policy_text) {
        this.cancel_policy_text = cancel_policy_text;
    }

    public List<String> getDiscount_policy_text() {
        return discount_policy_text;
    }

    public void setDiscount_policy_text(List<String> discount_policy_text) {
        this.discount_policy_text = discount_policy_text;
    }
}
