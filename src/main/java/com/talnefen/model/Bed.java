/*
 * Holds one bed entry. The constructor fills type name, size name and count. id and price start
 * null and are filled only through their setters.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Bed implements Serializable {

    private String id; //床的id

    private String bed_type_name;

    private String bed_size_name;

    /**
     * Count as text, like the "3" in the BnbHouseDetail bed sample.
     */
    private String bed_count;

    private String price;

    /**
     * Leaves id and price null, so call setId and setPrice afterwards wherever those values are
     * read.
     */
    public Bed(String bed_type_name, String bed_size_name, String bed_count) {
        this.bed_type_name = bed_type_name;
        this.bed_size_name = bed_size_name;
        this.bed_count = bed_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getBed_count() {
        return bed_count;
    }

    public void setBed_count(String bed_count) {
        this.bed_count = bed_count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
