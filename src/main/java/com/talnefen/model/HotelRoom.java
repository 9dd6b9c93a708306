/*
 * Aggregates one hotel room: a nested basic-info bean, lists of cancel policies, Facility pairs,
 * discount policies and beds, a general policy bean, and extra-bed entries. The discount policies
 * and the general policy reuse types from BnbHouse, so a change to those types changes hotel rooms
 * too. Most parts have a setter, but room_discount_policy_info and room_addition_bed_info have
 * only getters, so deserialization or reflection alone sets them. Getters and setters pass
 * references without copying.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class HotelRoom implements Serializable {
    private RoomBasicInfoBean room_basic_info;
    private List<CancelPolicy> room_cancel_policy_info;
    private List<Facility> room_facility_info;
    /**
     * Shares its element type with the B&B model, so its entries have the same shape as a B&B's
     * discount policies.
     */
    private List<BnbHouse.BnbDiscountPolicyInfoBean> room_discount_policy_info;
    private RoomGeneralPolicyInfoBean room_general_policy_info;
    /**
     * room_bed_info and room_addition_bed_info share the Bed type; only the field tells a standard
     * bed from an extra one.
     */
    private List<Bed> room_bed_info;
    private List<Bed> room_addition_bed_info;

    public RoomBasicInfoBean getRoom_basic_info() {
        return room_basic_info;
    }

    public void setRoom_basic_info(RoomBasicInfoBean room_basic_info) {
        this.room_basic_info = room_basic_info;
    }

    public List<CancelPolicy> getRoom_cancel_policy_info() {
        return room_cancel_policy_info;
    }

    public void setRoom_cancel_policy_info(List<CancelPolicy> room_cancel_policy_info) {
        this.room_cancel_policy_info = room_cancel_policy_info;
    }

    public List<Facility> getRoom_facility_info() {
        return room_facility_info;
    }

    public void setRoom_facility_info(List<Facility> room_facility_info) {
        this.room_facility_info = room_facility_info;
    }

    public List<BnbHouse.BnbDiscountPolicyInfoBean> getRoom_discount_policy_info() {
        return room_discount_policy_info;
    }

    public RoomGeneralPolicyInfoBean getRoom_general_policy_info() {
        return room_general_policy_info;
    }

    public void setRoom_general_policy_info(RoomGeneralPolicyInfoBean room_general_policy_info) {
        this.room_general_policy_info = room_general_policy_info;
    }

    public List<Bed> getRoom_bed_info() {
        return room_bed_info;
    }

    public void setRoom_bed_info(List<Bed> room_bed_info) {
        this.room_bed_info = room_bed_info;
    }

    public List<Bed> getRoom_addition_bed_info() {
        return room_addition_bed_info;
    }

    /**
     * Pricing, capacity and status for one room. Every price, count and flag is a string, so
     * arithmetic or true/false checks on them need parsing by the caller. The bean also holds
     * hotel_id and hotel_name, so a room can be read without its enclosing Hotel, but nothing here
     * keeps those in step with that Hotel.
     */
    public static class RoomBasicInfoBean implements Serializable {
        private String id;
        /**
         * weekday and weekend each sit beside their own price field; this class does not decide
         * which days fall into either group.
         */
        private String weekday;
        private String weekday_price;
        private String weekend;
        private String weekend_price;
        /**
         * The dump_ fields (flag, start time, rate, end time) are stored independently; no check
         * here ties the times or rate to the flag.
         */
        private String dump_flag;
        private String dump_start_time;
        private String dump_rate;
        /**
         * adjust_flag, max_price and min_price are separate strings, and nothing here keeps
         * min_price at or below max_price.
         */
        private String adjust_flag;
        private String max_price;
        private String min_price;
        /**
         * dump_end_time can be set through setDump_end_time but has no getter, so only
         * serialization or reflection reads it back.
         */
        private String dump_end_time;
        /**
         * Stored by reference: setImages does not copy the list, so later edits to the caller's
         * list show through getImages.
         */
        private List<String> images;
        private String name;
        private String size;
        private String breakfast_type;
        private String max_guest;
        /**
         * house_count and max_guest are counts kept as strings, and nothing here checks that they
         * are positive.
         */
        private String house_count;
        private String deposit;
        /**
         * The extra-bed flag and price are separate strings, and nothing here ties one to the
         * other.
         */
        private String addition_bed_flag;
        private String addition_bed_price;
        /**
         * include_breakfast, addition_breakfast_flag and addition_breakfast_price are likewise
         * stored apart with no cross-check.
         */
        private String include_breakfast;
        private String addition_breakfast_price;
        /**
         * time_sharing_flag has a setter but no getter, like dump_end_time.
         */
        private String time_sharing_flag;
        /**
         * id, status, hotel_name, addition_breakfast_flag and hotel_id have getters only, so they
         * keep whatever deserialization or reflection set.
         */
        private String status;
        private String hotel_name;
        private String addition_breakfast_flag;
        private String hotel_id;

        public String getId() {
            return id;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getWeekday_price() {
            return weekday_price;
        }

        public void setWeekday_price(String weekday_price) {
            this.weekday_price = weekday_price;
        }

        public String getWeekend() {
            return weekend;
        }

        public void setWeekend(String weekend) {
            this.weekend = weekend;
        }

        public String getWeekend_price() {
            return weekend_price;
        }

        public void setWeekend_price(String weekend_price) {
            this.weekend_price = weekend_price;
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

        public void setDump_end_time(String dump_end_time) {
            this.dump_end_time = dump_end_time;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getBreakfast_type() {
            return breakfast_type;
        }

        public void setBreakfast_type(String breakfast_type) {
            this.breakfast_type = breakfast_type;
        }

        public String getMax_guest() {
            return max_guest;
        }

        public void setMax_guest(String max_guest) {
            this.max_guest = max_guest;
        }

        public String getHouse_count() {
            return house_count;
        }

        public void setHouse_count(String house_count) {
            this.house_count = house_count;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getAddition_bed_flag() {
            return addition_bed_flag;
        }

        public void setAddition_bed_flag(String addition_bed_flag) {
            this.addition_bed_flag = addition_bed_flag;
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

        public String getAddition_breakfast_price() {
            return addition_breakfast_price;
        }

        public void setAddition_breakfast_price(String addition_breakfast_price) {
            this.addition_breakfast_price = addition_breakfast_price;
        }

        public void setTime_sharing_flag(String time_sharing_flag) {
            this.time_sharing_flag = time_sharing_flag;
        }

        public String getStatus() {
            return status;
        }

        public String getHotel_name() {
            return hotel_name;
        }

        public String getAddition_breakfast_flag() {
            return addition_breakfast_flag;
        }

        public String getHotel_id() {
            return hotel_id;
        }
    }

    /** The same check-in rules as a B&B's. */
    public static class RoomGeneralPolicyInfoBean extends BnbHouse.BnbGeneralPolicyInfoBean {
    }
}
