/*
 * Carries a single house id, which the constructor stores unchanged; the class declares no getter
 * for it.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class ApprovalHotelRoomRequest implements Serializable {
    private String house_id;

    public ApprovalHotelRoomRequest(String house_id) {
        this.house_id = house_id;
    }
}
