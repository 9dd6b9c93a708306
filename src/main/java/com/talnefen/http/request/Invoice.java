/*
 * Read-only holder of an invoice's courier name and code, creation date, amount and status. With
 * no constructor or setters, its fields get values only through deserialization or reflection and
 * are read through the getters; a freshly created instance returns null from each.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class Invoice implements Serializable {
    private String express_name;
    private String express_code;
    private String create_date;
    /**
     * amount is a string, so any arithmetic needs parsing by the reader.
     */
    private String amount;
    private String status;

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_code() {
        return express_code;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
