package com.talnefen.model;

import java.io.Serializable;

/**
 * Immutable code and name pair, used as the element type of the facility and tag lists in the
 * hotel and room models.
 */
public class Facility implements Serializable {
    private String code;
    private String name;

    public Facility(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
