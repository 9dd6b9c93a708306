/*
 * Serializable pair of strings, type and id, each with a getter and setter and no validation.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

public class GetOrderByIdBean implements Serializable {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
