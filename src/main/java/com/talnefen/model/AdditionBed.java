/*
 * Holds one extra-bed option as five Strings: id, type name, size name, count and price. It has
 * plain getters and setters.
 */
package com.talnefen.model;

import java.io.Serializable;

public class AdditionBed implements Serializable {

    /**
     * bed_id : 20
     * bed_type_name : 双人加床
     * bed_size_name : 1.2米或1.35米
     * bed_count : 1
     * price : 100
     */

    private String bed_id;//床id
    private String bed_type_name;//床类型
    private String bed_size_name;//床尺寸
    /**
     * Kept as text even though the sample count is 1, so parse it before any numeric use.
     */
    private String bed_count;//床数量
    /**
     * No unit or currency is stored. The sample price 100 arrives as text and must be parsed
     * before arithmetic.
     */
    private String price;

    public String getBed_id() {
        return bed_id;
    }

    public void setBed_id(String bed_id) {
        this.bed_id = bed_id;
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
