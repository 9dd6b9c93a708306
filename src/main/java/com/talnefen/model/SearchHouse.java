/*
 * Read-only entry with a name, address, type and id, all text and all null unless filled
 * reflectively or by deserialization.
 */
package com.talnefen.model;

import java.io.Serializable;

public class SearchHouse implements Serializable {
    private String name;
    private String address;
    private String type;
    private String id;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
