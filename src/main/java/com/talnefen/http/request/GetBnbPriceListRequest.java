/*
 * Asks for one month of prices for a house; year and month are strings the caller must format.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetBnbPriceListRequest implements Serializable {
    private String house_id;
    private String year;
    private String month;

    public GetBnbPriceListRequest(String house_id, String year, String month) {
        this.house_id = house_id;
        this.year = year;
        this.month = month;
    }
}
