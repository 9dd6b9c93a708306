package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only hotel search hit with id, name and address, all strings set by deserialization or
 * reflection because there are no setters.
 */
public class HotelSearch implements Serializable {
    private String hotel_id;
    private String hotel_name;
    private String hotel_address;

    public String getHotel_id() {
        return hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getHotel_address() {
        return hotel_address;
    }
}
