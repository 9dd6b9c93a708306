package com.talnefen.one.android.network.requestbean;

import java.io.Serializable;

/**
 * Asks why a room was rejected: its id and type.
 */
public class FindReasonBean implements Serializable {
    private String id;
    private String type;

    public FindReasonBean(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
