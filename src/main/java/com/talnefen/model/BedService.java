/*
 * Describes one bed service option with type name, size name, limit and price. The constructor
 * sets all four together, and each can later be read or replaced through its accessor.
 */
package com.talnefen.model;

import java.io.Serializable;

public class BedService implements Serializable {

    public BedService(String bed_type_name, String bed_size_name, String limit, String price) {
        this.bed_type_name = bed_type_name;
        this.bed_size_name = bed_size_name;
        this.limit = limit;
        this.price = price;
    }

    /**
     * bed_type_name : 加床
     * bed_size_name : 1.1m以下
     * limit : 0
     * price : 100
     */

    private String bed_type_name;
    private String bed_size_name;
    /**
     * In the sample, limit is 0 and price is 100, both kept as text. A limit of 0 can therefore
     * arrive as a real value rather than a missing one.
     */
    private String limit;
    private String price;

    public String getBed_type_name() {
        return bed_type_name;
    }

    public void setBed_type_name(String bed_type_name) {
        this.bed_type_name = bed_type_name;
    }

    public String getBed_size_name() {
        return bed_size_name;
    }

    public void setBed_size_name(String bed_size_name) {
        this.bed_size_name = bed_size_name;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
