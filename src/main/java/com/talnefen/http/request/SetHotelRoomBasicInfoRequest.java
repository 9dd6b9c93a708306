/*
 * Describes a hotel room's basic info: name, size, breakfast type, guest limit, room count and bed
 * list. Size, max_guest and house_count are strings, so number formatting is left to the caller.
 */
package com.talnefen.http.request;

import com.talnefen.model.Bed;
import java.io.Serializable;
import java.util.List;

public class SetHotelRoomBasicInfoRequest implements Serializable {
    private String room_id;
    private String name;
    private String size;
    private String breakfast_type;
    private String max_guest;
    private String house_count;
    /**
     * The caller's list is stored by reference; for Java serialization each Bed element must
     * itself be serializable.
     */
    private List<Bed> bed_info;

    public SetHotelRoomBasicInfoRequest(String room_id, String name, String size, String breakfast_type, String max_guest, String house_count, List<Bed> bed_info) {
        this.room_id = room_id;
        this.name = name;
        this.size = size;
        this.breakfast_type = breakfast_type;
        this.max_guest = max_guest;
        this.house_count = house_count;
        this.bed_info = bed_info;
    }
}
