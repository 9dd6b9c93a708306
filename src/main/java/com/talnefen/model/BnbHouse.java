/*
 * Describes one listing as a tree of plain objects. At the top sit a basic-info bean with
 * description, pricing, address and coordinates, and a general-policy bean with check-in times and
 * pet, kid and foreigner flags. Alongside them are lists of beds, extra beds, tags, facilities,
 * cancel policies and discount policies. Every field in the nested beans is a String or a List of
 * String, so no parsing or checking happens here and callers convert text to numbers or flags
 * themselves. The outer class and its nested beans are Serializable, so the whole tree can be
 * written out as one object graph.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class BnbHouse implements Serializable {
    /**
     * A single nested object rather than a list; it starts null because no constructor fills it.
     */
    private BnbBasicInfoBean bnb_basic_info;
    /**
     * Uses the same Bed element type as bnb_bed_info, so both lists hold entries of one shape.
     */
    private List<Bed> bnb_addition_bed_info;
    /**
     * Tags share the Facility element type with bnb_facility_info, but the two lists stay in
     * separate fields and are never merged here.
     */
    private List<Facility> bnb_tag_info;
    private List<Bed> bnb_bed_info;
    private List<Facility> bnb_facility_info;
    private BnbGeneralPolicyInfoBean bnb_general_policy_info;
    /**
     * Kept as a list of CancelPolicy entries, in whatever order they were stored.
     */
    private List<CancelPolicy> bnb_cancel_policy_info;
    /**
     * Unlike the other seven fields it has a getter but no setter, so this class offers no way to
     * assign it.
     */
    private List<BnbDiscountPolicyInfoBean> bnb_discount_policy_info;

    public BnbBasicInfoBean getBnb_basic_info() {
        return bnb_basic_info;
    }

    /**
     * Stores the given reference as is, with no copy and no null check; later changes to the
     * passed object show through getBnb_basic_info.
     */
    public void setBnb_basic_info(BnbBasicInfoBean bnb_basic_info) {
        this.bnb_basic_info = bnb_basic_info;
    }

    /**
     * Returns the live list held in the field, not a copy, so adding to the result changes this
     * object.
     */
    public List<Bed> getBnb_addition_bed_info() {
        return bnb_addition_bed_info;
    }

    public void setBnb_addition_bed_info(List<Bed> bnb_addition_bed_info) {
        this.bnb_addition_bed_info = bnb_addition_bed_info;
    }

    public List<Facility> getBnb_tag_info() {
        return bnb_tag_info;
    }

    public void setBnb_tag_info(List<Facility> bnb_tag_info) {
        this.bnb_tag_info = bnb_tag_info;
    }

    public List<Bed> getBnb_bed_info() {
        return bnb_bed_info;
    }

    /**
     * Replaces the whole list reference; the caller and this object then share that one list.
     */
    public void setBnb_bed_info(List<Bed> bnb_bed_info) {
        this.bnb_bed_info = bnb_bed_info;
    }

    public List<Facility> getBnb_facility_info() {
        return bnb_facility_info;
    }

    public void setBnb_facility_info(List<Facility> bnb_facility_info) {
        this.bnb_facility_info = bnb_facility_info;
    }

    public BnbGeneralPolicyInfoBean getBnb_general_policy_info() {
        return bnb_general_policy_info;
    }

    public void setBnb_general_policy_info(BnbGeneralPolicyInfoBean bnb_general_policy_info) {
        this.bnb_general_policy_info = bnb_general_policy_info;
    }

    public List<CancelPolicy> getBnb_cancel_policy_info() {
        return bnb_cancel_policy_info;
    }

    public void setBnb_cancel_policy_info(List<CancelPolicy> bnb_cancel_policy_info) {
        this.bnb_cancel_policy_info = bnb_cancel_policy_info;
    }

    public List<BnbDiscountPolicyInfoBean> getBnb_discount_policy_info() {
        return bnb_discount_policy_info;
    }

    /**
     * Static, so it can be built without a BnbHouse; Serializable, because writing a BnbHouse also
     * writes this field's object, and a non-serializable one would throw NotSerializableException.
     */
    public static class BnbBasicInfoBean implements Serializable {
        private String id;
        /**
         * Money values such as deposit, clean_price and wash_price are text, so parse them, for
         * example with BigDecimal, before adding them to a total.
         */
        private String deposit;
        /**
         * The flags in this bean (clean, time sharing, addition bed, dump, adjust) are Strings,
         * not booleans, so tests must compare text with equals, not ==.
         */
        private String clean_flag;
        private String clean_price;
        private String wash_price;
        private String time_sharing_flag;
        private String addition_bed_flag;
        private String title;
        private String description;
        private String size;
        /**
         * Room counts are strings; Integer.parseInt throws NumberFormatException for null or for
         * text that is not a whole number.
         */
        private String bed_room_count;
        private String living_room_count;
        private String kitchen_count;
        private String toilet_count;
        /**
         * Also text, so compare it numerically after parsing: "10".compareTo("9") is negative, and
         * string order would put 10 below 9.
         */
        private String max_guest;
        private String min_stay;
        private String wifi_ssid;
        private String wifi_password;
        /**
         * The only list field in this bean; setImages keeps the passed list itself, so the caller
         * and this bean share one list.
         */
        private List<String> images;
        /**
         * A short address kept apart from detail_address and the province, city and district
         * fields; none of these is derived from another here.
         */
        private String brief_address;
        private String dump_flag;
        private String dump_start_time;
        private String dump_rate;
        private String adjust_flag;
        /**
         * The two bounds are stored independently and nothing here checks that min_price does not
         * exceed max_price, so code that relies on their order must parse and compare them.
         */
        private String max_price;
        private String min_price;
        /**
         * Separate from the weekday and weekend fields further down; each has its own getter and
         * setter, and they are not linked.
         */
        private String weekday_price;
        private String weekend_price;
        /**
         * Nation, province, city and district each have a code field, but only province, city and
         * district also carry a name here.
         */
        private String nation_code;
        private String province_name;
        private String province_code;
        private String city_code;
        private String city_name;
        private String district_code;
        private String district_name;
        private String detail_address;
        /**
         * Coordinates are strings: Double.parseDouble("31.2") yields 31.2, and a null value makes
         * it throw NullPointerException.
         */
        private String latitude;
        private String longitude;
        private String weekday;
        private String weekend;
        private String dump_end_time;

        public String getId() {
            return id;
        }

        public String getDeposit() {
            return deposit;
        }

        /**
         * Like every setter in these beans, it assigns the argument as given and accepts null,
         * empty or non-numeric text without checks.
         */
        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getClean_flag() {
            return clean_flag;
        }

        public void setClean_flag(String clean_flag) {
            this.clean_flag = clean_flag;
        }

        public String getClean_price() {
            return clean_price;
        }

        public void setClean_price(String clean_price) {
            this.clean_price = clean_price;
        }

        public String getWash_price() {
            return wash_price;
        }

        public void setWash_price(String wash_price) {
            this.wash_price = wash_price;
        }

        public String getTime_sharing_flag() {
            return time_sharing_flag;
        }

        public void setTime_sharing_flag(String time_sharing_flag) {
            this.time_sharing_flag = time_sharing_flag;
        }

        public void setAddition_bed_flag(String addition_bed_flag) {
            this.addition_bed_flag = addition_bed_flag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getBed_room_count() {
            return bed_room_count;
        }

        public void setBed_room_count(String bed_room_count) {
            this.bed_room_count = bed_room_count;
        }

        public String getLiving_room_count() {
            return living_room_count;
        }

        public void setLiving_room_count(String living_room_count) {
            this.living_room_count = living_room_count;
        }

        public String getKitchen_count() {
            return kitchen_count;
        }

        public void setKitchen_count(String kitchen_count) {
            this.kitchen_count = kitchen_count;
        }

        public String getToilet_count() {
            return toilet_count;
        }

        public void setToilet_count(String toilet_count) {
            this.toilet_count = toilet_count;
        }

        public String getMax_guest() {
            return max_guest;
        }

        public void setMax_guest(String max_guest) {
            this.max_guest = max_guest;
        }

        public String getMin_stay() {
            return min_stay;
        }

        public void setMin_stay(String min_stay) {
            this.min_stay = min_stay;
        }

        public String getWifi_ssid() {
            return wifi_ssid;
        }

        public void setWifi_ssid(String wifi_ssid) {
            this.wifi_ssid = wifi_ssid;
        }

        public String getWifi_password() {
            return wifi_password;
        }

        public void setWifi_password(String wifi_password) {
            this.wifi_password = wifi_password;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getBrief_address() {
            return brief_address;
        }

        public void setBrief_address(String brief_address) {
            this.brief_address = brief_address;
        }

        public String getDump_flag() {
            return dump_flag;
        }

        public void setDump_flag(String dump_flag) {
            this.dump_flag = dump_flag;
        }

        public String getDump_start_time() {
            return dump_start_time;
        }

        public void setDump_start_time(String dump_start_time) {
            this.dump_start_time = dump_start_time;
        }

        public String getDump_rate() {
            return dump_rate;
        }

        public void setDump_rate(String dump_rate) {
            this.dump_rate = dump_rate;
        }

        public String getAdjust_flag() {
            return adjust_flag;
        }

        public void setAdjust_flag(String adjust_flag) {
            this.adjust_flag = adjust_flag;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getWeekday_price() {
            return weekday_price;
        }

        public void setWeekday_price(String weekday_price) {
            this.weekday_price = weekday_price;
        }

        public String getWeekend_price() {
            return weekend_price;
        }

        public void setWeekend_price(String weekend_price) {
            this.weekend_price = weekend_price;
        }

        public String getNation_code() {
            return nation_code;
        }

        public void setNation_code(String nation_code) {
            this.nation_code = nation_code;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_code() {
            return district_code;
        }

        public void setDistrict_code(String district_code) {
            this.district_code = district_code;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public void setDetail_address(String detail_address) {
            this.detail_address = detail_address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getWeekend() {
            return weekend;
        }

        public void setWeekend(String weekend) {
            this.weekend = weekend;
        }

        public void setDump_end_time(String dump_end_time) {
            this.dump_end_time = dump_end_time;
        }
    }

    /**
     * Static and Serializable for the same reasons as BnbBasicInfoBean; it holds check-in and
     * check-out times, three flags and an other field, all Strings.
     */
    public static class BnbGeneralPolicyInfoBean implements Serializable {
        /**
         * Plain text with no enforced format, so parsing code must match whatever format the
         * stored values carry.
         */
        private String checkin_time;
        private String checkout_time;
        /**
         * pet_flag, kid_flag and foreigner_flag are Strings; calling equals on a null flag throws
         * NullPointerException, so call equals on the constant being compared instead.
         */
        private String pet_flag;
        private String kid_flag;
        private String foreigner_flag;
        private String other;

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

        public String getPet_flag() {
            return pet_flag;
        }

        public void setPet_flag(String pet_flag) {
            this.pet_flag = pet_flag;
        }

        public String getKid_flag() {
            return kid_flag;
        }

        public void setKid_flag(String kid_flag) {
            this.kid_flag = kid_flag;
        }

        public String getForeigner_flag() {
            return foreigner_flag;
        }

        public void setForeigner_flag(String foreigner_flag) {
            this.foreigner_flag = foreigner_flag;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }

    /**
     * One element of bnb_discount_policy_info; nation_code, type, day_count and discount_flag sit
     * beside the rate in each entry, so every entry carries its own settings.
     */
    public static class BnbDiscountPolicyInfoBean implements Serializable {
        /**
         * Text with no scale stated here; parse it before applying it to any price.
         */
        private String discount_rate;
        private String nation_code;
        private String type;
        /**
         * A String like the rest, so parse it before any numeric comparison.
         */
        private String day_count;
        private String discount_flag;

        public String getDiscount_rate() {
            return discount_rate;
        }

        public void setDiscount_rate(String discount_rate) {
            this.discount_rate = discount_rate;
        }

        public String getNation_code() {
            return nation_code;
        }

        public void setNation_code(String nation_code) {
            this.nation_code = nation_code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDay_count() {
            return day_count;
        }

        public void setDay_count(String day_count) {
            this.day_count = day_count;
        }

        public String getDiscount_flag() {
            return discount_flag;
        }

        public void setDiscount_flag(String discount_flag) {
            this.discount_flag = discount_flag;
        }
    }

    public static class BnbAdditionBedInfoBean implements Serializable {
        private String id;
        private String bed_type_name;
        private String bed_size_name;
        private String price;

        public void setId(String id) {
            this.id = id;
        }

        public void setBed_type_name(String bed_type_name) {
            this.bed_type_name = bed_type_name;
        }

        public void setBed_size_name(String bed_size_name) {
            this.bed_size_name = bed_size_name;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
