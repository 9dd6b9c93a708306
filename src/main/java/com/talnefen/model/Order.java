/*
 * Read-only snapshot of one booking: its status with display text, the house and hotel, the stay
 * dates and day count, the guests and extra beds, contact and remark, the order numbers, the price
 * breakdown, the cancel policy and the amount totals. Every field has only a getter, and no setter
 * or constructor assigns any of them, so values arrive through reflection or Java deserialization.
 * The lists and the map are returned as held, not copied, so a caller that edits them edits the
 * order's own data.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Order implements Serializable {
    /**
     * Both a status code and its display text are stored, and nothing here keeps the two
     * consistent with each other.
     */
    private String order_status;
    private String order_status_text;
    private String house_image;
    private String house_name;
    private String house_type;
    private String max_guest;
    private String hotel_name;
    private String free_breakfast;
    private String house_address;
    private String checkin_date;
    private String checkout_date;
    /**
     * The day count is stored, not computed from the two dates, so it is whatever value the source
     * supplied.
     */
    private String day_count;
    /**
     * Lists and the map stay null when the source omits them, so callers must check before
     * iterating.
     */
    private List<IdentifyInfo> guest_info;
    private List<AdditionBed> addition_bed_info;
    private String contact_mobile;
    private String remark;
    private Map<String, String> partial_amount_field;
    private String order_no;
    private String booking_date;
    private List<String> action_list;
    private String order_id;
    private String row_version;
    private String house_id;
    private String hotel_id;
    private List<AmountDetail> house_price_info;
    private List<String> cancel_policy_info;
    private List<Bed> house_addition_bed_info;
    private String policy_id;
    /**
     * Amounts and counts are strings, so any arithmetic needs parsing first; the class does not
     * relate order_total_amount to the part amounts, and each is kept as received.
     */
    private String house_amount;
    private String policy_text;
    private String policy_amount;
    private String addition_bed_amount;
    private String order_total_amount;
    private String addition_breakfast_amount;
    private String house_count;
    private String addition_breakfast_count;
    /**
     * The breakfast price and count are kept beside the breakfast amount rather than multiplied
     * here, so all three can be shown exactly as received.
     */
    private String addition_breakfast_price;

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_status_text() {
        return order_status_text;
    }

    public String getHouse_image() {
        return house_image;
    }

    public String getHouse_name() {
        return house_name;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getMax_guest() {
        return max_guest;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getFree_breakfast() {
        return free_breakfast;
    }

    public String getHouse_address() {
        return house_address;
    }

    public String getCheckin_date() {
        return checkin_date;
    }

    public String getCheckout_date() {
        return checkout_date;
    }

    public String getDay_count() {
        return day_count;
    }

    public List<IdentifyInfo> getGuest_info() {
        return guest_info;
    }

    public List<AdditionBed> getAddition_bed_info() {
        return addition_bed_info;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getRemark() {
        return remark;
    }

    public Map<String, String> getPartial_amount_field() {
        return partial_amount_field;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public List<String> getAction_list() {
        return action_list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getRow_version() {
        return row_version;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public List<AmountDetail> getHouse_price_info() {
        return house_price_info;
    }

    public List<String> getCancel_policy_info() {
        return cancel_policy_info;
    }

    public List<Bed> getHouse_addition_bed_info() {
        return house_addition_bed_info;
    }

    public String getPolicy_id() {
        return policy_id;
    }

    public String getHouse_amount() {
        return house_amount;
    }

    public String getPolicy_text() {
        return policy_text;
    }

    public String getPolicy_amount() {
        return policy_amount;
    }

    public String getAddition_bed_amount() {
        return addition_bed_amount;
    }

    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public String getAddition_breakfast_amount() {
        return addition_breakfast_amount;
    }

    public String getHouse_count() {
        return house_count;
    }

    public String getAddition_breakfast_count() {
        return addition_breakfast_count;
    }

    public String getAddition_breakfast_price() {
        return addition_breakfast_price;
    }
}
