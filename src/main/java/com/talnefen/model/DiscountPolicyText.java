package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only id and text pair for one discount policy statement, with getters only.
 */
public class DiscountPolicyText implements Serializable {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
