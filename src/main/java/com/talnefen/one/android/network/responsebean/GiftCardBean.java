/*
 * Stores one gift card record as string fields with getter and setter pairs. amount, left_amount,
 * valid_month, start_date and end_date are all strings, so balance checks and date arithmetic
 * parse them elsewhere, and nothing here keeps left_amount at or below amount.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java computes one from the class structure;
 * adding, removing or retyping a field changes that value, and instances serialized before the
 * change then fail to deserialize with InvalidClassException.
 */
public class GiftCardBean implements Serializable {

    private String id;
    private String keys_app_user_id;
    private String amount;
    private String left_amount;
    private String valid_month;
    private String start_date;
    private String end_date;
    private String code;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getValid_month() {
        return valid_month;
    }

    public void setValid_month(String valid_month) {
        this.valid_month = valid_month;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeft_amount() {
        return left_amount;
    }

    public void setLeft_amount(String left_amount) {
        this.left_amount = left_amount;
    }

    public String getKeys_app_user_id() {
        return keys_app_user_id;
    }

    public void setKeys_app_user_id(String keys_app_user_id) {
        this.keys_app_user_id = keys_app_user_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
