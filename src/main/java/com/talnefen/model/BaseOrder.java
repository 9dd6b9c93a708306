/*
 * Read-only summary of an order: house type, id, name and image, status, check-in and check-out
 * dates, day count, amount, contact number, order id, a row version and a list of action strings.
 * Dates, counts and amounts are all held as text.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class BaseOrder implements Serializable {
    private String house_type;
    private String order_status;
    private String house_image;
    private String house_name;
    private String checkin_date;
    private String checkout_date;
    /**
     * Stored separately, not computed from checkin_date and checkout_date here, so it only agrees
     * with them if the stored values agree.
     */
    private String day_count;
    private String order_amount;
    /**
     * getAction_list hands out the stored list itself, so edits made through it show in this
     * object.
     */
    private List<String> action_list;
    private String order_id;
    private String row_version;
    private String contact_number;
    private String house_id;

    public String getHouse_type() {
        return house_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getHouse_image() {
        return house_image;
    }

    public String getHouse_name() {
        return house_name;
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

    public String getOrder_amount() {
        return order_amount;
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

    public String getContact_number() {
        return contact_number;
    }

    public String getHouse_id() {
        return house_id;
    }
}
