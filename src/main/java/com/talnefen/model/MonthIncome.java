/*
 * Read-only income figure for one month of one year: the month, the year and the order total, each
 * as text that callers must parse before doing arithmetic.
 */
package com.talnefen.model;

import java.io.Serializable;

public class MonthIncome implements Serializable {
    private String month;
    private String year;
    private String order_total;

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getOrder_total() {
        return order_total;
    }
}
