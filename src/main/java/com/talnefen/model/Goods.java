package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only name and count pair; count stays a string and is not parsed here.
 */
public class Goods implements Serializable {
    private String name;
    private String count;

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
