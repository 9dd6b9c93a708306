package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only coupon description: name, promotion, description, limit, and start and expiry dates.
 * All six are plain strings, so any date comparison or amount parsing is left to the caller.
 */
public class Coupon implements Serializable {
    private String name;
    private String promotion;
    private String description;
    private String limit;
    private String start_date;
    private String expire_date;

    public String getName() {
        return name;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getDescription() {
        return description;
    }

    public String getLimit() {
        return limit;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getExpire_date() {
        return expire_date;
    }
}
