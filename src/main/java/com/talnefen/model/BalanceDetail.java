/*
 * Read-only balance history line with order type, creation date, amount and balance, all as
 * strings, so any arithmetic on them needs parsing first.
 */
package com.talnefen.model;

import java.io.Serializable;

public class BalanceDetail implements Serializable {
    private String order_type;
    private String create_date;
    private String amount;
    private String balance;

    public String getOrder_type() {
        return order_type;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }
}
