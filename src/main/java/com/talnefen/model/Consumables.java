package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only id and name pair for one consumable item, with no setters or constructor arguments.
 */
public class Consumables implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
