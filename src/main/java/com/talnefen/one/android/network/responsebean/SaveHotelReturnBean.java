/*
 * Serializable pair of a hotel id and a room id. Only hotelId has a setter, so roomId comes from
 * deserialization or reflection.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

public class SaveHotelReturnBean implements Serializable {
    private String hotelId;
    private String roomId;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getRoomId() {
        return roomId;
    }
}
