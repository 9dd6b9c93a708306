/*
 * Pairs a user id and a house id; both are stored exactly as given.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CreateHotelRoomIdRequest implements Serializable {
    private String user_id;
    private String house_id;

    public CreateHotelRoomIdRequest(String user_id, String house_id) {
        this.user_id = user_id;
        this.house_id = house_id;
    }
}
