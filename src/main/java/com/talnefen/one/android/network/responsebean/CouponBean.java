/*
 * Serializable coupon record of five strings. name and price have setters. realy_id, end_date and
 * keys_app_coupon_id are read-only here, so they are set only by deserialization or reflection,
 * and this class does no parsing of price or end_date.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    private String name;
    private String realy_id;
    private String price;
    private String end_date;
    private String keys_app_coupon_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealy_id() {
        return realy_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getKeys_app_coupon_id() {
        return keys_app_coupon_id;
    }
}
