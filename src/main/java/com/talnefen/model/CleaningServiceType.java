/*
 * Holds an id and display name for one cleaning service type; the name is fixed at construction,
 * while setId can replace the id later.
 */
package com.talnefen.model;

import java.io.Serializable;

public class CleaningServiceType implements Serializable {
    private String name;
    private String id;

    public CleaningServiceType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
