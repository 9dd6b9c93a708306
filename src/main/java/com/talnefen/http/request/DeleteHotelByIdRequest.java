/*
 * Carries the house id of the hotel to delete, stored as given.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class DeleteHotelByIdRequest implements Serializable {
    private String house_id;

    public DeleteHotelByIdRequest(String house_id) {
        this.house_id = house_id;
    }
}
