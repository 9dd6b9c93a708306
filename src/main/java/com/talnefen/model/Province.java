/*
 * Mutable id and name pair; the no-argument constructor leaves both null for later setters or
 * reflective filling, and the other constructor sets both at once.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Province implements Serializable {
    private String name;
    private String id;

    public Province() {
    }

    public Province(String id, String name) {
        this.id = id;
        this.name = name;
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
