/*
 * Read-only pair of a date and a price, both stored as unparsed strings.
 */
package com.talnefen.model;

import java.io.Serializable;

public class AmountDetail implements Serializable {
    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }
}
