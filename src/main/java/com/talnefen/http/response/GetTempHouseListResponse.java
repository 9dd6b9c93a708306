/*
 * Read-only house entry carrying both a house id and a hotel id, alongside type, image and name.
 * All values are strings, and only getters exist, so this code never sets them.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class GetTempHouseListResponse implements Serializable {
    private String house_type;
    private String house_id;
    private String hotel_id;
    private String image;
    private String house_name;

    public String getHouse_type() {
        return house_type;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getImage() {
        return image;
    }

    public String getHouse_name() {
        return house_name;
    }
}
