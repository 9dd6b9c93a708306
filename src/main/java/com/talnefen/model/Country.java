package com.talnefen.model;

import java.io.Serializable;

/**
 * Immutable name and id pair; the constructor takes name first and id second, the reverse of field
 * order.
 */
public class Country implements Serializable {
    private String id;
    private String name;

    public Country(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
