package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only gift card record: code, activation and expiry dates, amount and available value, all
 * as strings. Nothing here validates or compares them, so the caller must parse the dates and
 * amounts.
 */
public class GiftCard implements Serializable {
    private String code;
    private String activation_date;
    private String expire_date;
    private String amount;
    private String available;

    public String getCode() {
        return code;
    }

    public String getActivation_date() {
        return activation_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getAvailable() {
        return available;
    }
}
