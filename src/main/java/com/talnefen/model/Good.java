package com.talnefen.model;

import java.io.Serializable;

/**
 * Immutable good id and count, with no getters; serialization or reflection reads the fields.
 */
public class Good implements Serializable {
    private String good_id;
    private String count;

    public Good(String good_id, String count) {
        this.good_id = good_id;
        this.count = count;
    }
}
