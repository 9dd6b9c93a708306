package com.talnefen.one.android.network.requestbean;

import java.io.Serializable;

/**
 * Deletes a room: its id and type.
 */
public class AppRoomDeleteBean implements Serializable {
    private String id;
    private String type;

    public AppRoomDeleteBean(String id, String type) {
        this.id = id;
        this.type = type;
    }
}
