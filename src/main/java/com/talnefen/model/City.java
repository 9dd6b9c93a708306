/*
 * Mutable city record whose name and id can be set after creation; the no-argument constructor
 * leaves every field null.
 */
package com.talnefen.model;

import java.io.Serializable;

public class City implements Serializable {
    private String name;
    private String id;
    private String province_name;

    public City() {
    }

    /**
     * Arguments come in the order province name, name, id, which differs from the field order;
     * swapping the last two compiles fine, because both are Strings, but mixes up name and id.
     */
    public City(String province_name, String name, String id) {
        this.province_name = province_name;
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
