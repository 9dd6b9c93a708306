/*
 * Plain, non-Parcelable holder for a room update request: an id and a type string, the room list
 * of BbRoomBean entries, and the room_pz and bed_info lists. Every field starts null. room_pz and
 * bed_info are public and also have accessors, so both routes reach the same field; the setters
 * store the caller's list reference without copying.
 */
package com.talnefen.one.android.network.requestbean.landlord.hotel;

import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbRoomBean;

import java.util.ArrayList;
import java.util.List;

public class UpdateBbRoomBean {
    public ArrayList<RoomPZBean> room_pz;
    private ArrayList<BbRoomBean> room;
    public List<BedTypeCountBean> bed_info;
    private String id;
    private String type;
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<BbRoomBean> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<BbRoomBean> room) {
        this.room = room;
    }

    public ArrayList<RoomPZBean> getRoom_pz() {
        return room_pz;
    }

    public void setRoom_pz(ArrayList<RoomPZBean> room_pz) {
        this.room_pz = room_pz;
    }

    public List<BedTypeCountBean> getBed_info() {
        return bed_info;
    }

    public void setBed_info(List<BedTypeCountBean> bed_info) {
        this.bed_info = bed_info;
    }
}
