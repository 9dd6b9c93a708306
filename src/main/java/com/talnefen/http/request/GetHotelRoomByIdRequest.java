/*
 * Holds the house id used to look up a hotel room, stored unchanged.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetHotelRoomByIdRequest implements Serializable {
    private String house_id;

    public GetHotelRoomByIdRequest(String house_id) {
        this.house_id = house_id;
    }
}
