/*
 * Serializable invoice record with an express number, a double amount and a creation date string,
 * readable only through getters.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

public class InvoiceBean implements Serializable {
    private String express_no;
    private double amount;
    private String create_date;

    public String getExpress_no() {
        return express_no;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreate_date() {
        return create_date;
    }
}
