/*
 * Read-only id and name pair; no code in the class assigns either field.
 */
package com.talnefen.model;

import java.io.Serializable;

public class SearchDistrict implements Serializable {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
