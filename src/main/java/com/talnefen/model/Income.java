package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only settlement record for one order: order number, settlement amount, house name, check-in
 * and check-out dates, house and day counts, account name and number, settlement time and
 * settlement account. Every value is a string with no setter, so the caller must parse totals or
 * date ranges; nothing here checks that day_count matches the gap between the two dates or that
 * check-out follows check-in.
 */
public class Income implements Serializable {
    private String order_no;
    private String settlement;
    private String house_name;
    private String checkin_date;
    private String checkout_date;
    private String house_count;
    private String day_count;
    private String account_name;
    private String account_no;
    private String settlement_datetime;
    private String settlement_account;

    public String getOrder_no() {
        return order_no;
    }

    public String getSettlement() {
        return settlement;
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

    public String getHouse_count() {
        return house_count;
    }

    public String getDay_count() {
        return day_count;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getSettlement_datetime() {
        return settlement_datetime;
    }

    public String getSettlement_account() {
        return settlement_account;
    }
}
