/*
 * Holds an id and an img string; img has a getter but no setter.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class HotCity implements Serializable {
    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }
}
