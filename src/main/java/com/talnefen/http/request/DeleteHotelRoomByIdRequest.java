/*
 * Holds one house id identifying the room to delete, stored unchanged.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class DeleteHotelRoomByIdRequest implements Serializable {
    private String house_id;

    public DeleteHotelRoomByIdRequest(String house_id) {
        this.house_id = house_id;
    }
}
