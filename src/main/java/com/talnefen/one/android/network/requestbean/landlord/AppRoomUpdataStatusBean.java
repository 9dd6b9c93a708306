package com.talnefen.one.android.network.requestbean.landlord;

import java.io.Serializable;

/**
 * Takes a room on or off sale: the room's id, its new status ("10" on sale, "20" off sale) and its type.
 */
public class AppRoomUpdataStatusBean implements Serializable {
    private String id;
    private String status;
    private String type;

    public AppRoomUpdataStatusBean(String id, String status, String type) {
        this.id = id;
        this.status = status;
        this.type = type;
    }
}
