/*
 * One day's price for one house: the date, the price and the net price, with enable and available
 * flags as text. The constructor sets every field at once; after that only the net price and
 * enable can change, through their setters, so a price edit keeps its id, house, date and
 * availability.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Price implements Serializable {
    private String date;
    private String net_price;
    private String enable;
    private String available;
    private String id;
    private String house_id;
    private String price;

    /**
     * The parameter order differs from the field order: id, house id, date, price, net price,
     * enable, available.
     */
    public Price(String id, String house_id, String date, String price, String net_price, String enable, String available) {
        this.id = id;
        this.house_id = house_id;
        this.date = date;
        this.price = price;
        this.net_price = net_price;
        this.enable = enable;
        this.available = available;
    }

    public String getDate() {
        return date;
    }

    public String getNet_price() {
        return net_price;
    }

    public void setNet_price(String net_price) {
        this.net_price = net_price;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getAvailable() {
        return available;
    }

    public String getId() {
        return id;
    }
}
