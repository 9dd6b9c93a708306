package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only coupon entry with an id and a usability field, alongside name, promotion, description,
 * limit and date range. Unlike Coupon, it names its end date end_date and prefixes name and
 * description with coupon_, so the two types do not match field for field.
 */
public class Coupon2 implements Serializable {
    private String canuse;
    private String coupon_id;
    private String coupon_name;
    private String promotion;
    private String coupon_description;
    private String limit;
    private String start_date;
    private String end_date;

    public String getCanuse() {
        return canuse;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getCoupon_description() {
        return coupon_description;
    }

    public String getLimit() {
        return limit;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
