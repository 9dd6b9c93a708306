/*
 * Immutable id and name pair; the constructor takes the id first, then the name, and nothing
 * changes either afterwards.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Tag implements Serializable {
    private String name;
    private String id;

    public Tag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
