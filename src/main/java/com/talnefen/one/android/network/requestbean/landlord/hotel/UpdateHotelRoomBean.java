/*
 * Plain, non-Parcelable holder for a hotel room-type update request, shaped like UpdateBbRoomBean
 * but with SaveRoomBean entries in room. Every field starts null. Setters keep the caller's list
 * reference, so later changes to that list show up here, and room_pz and bed_info are also public
 * fields.
 */
package com.talnefen.one.android.network.requestbean.landlord.hotel;

import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新酒店房型的请求bean
 */
public class UpdateHotelRoomBean {
    public ArrayList<RoomPZBean> room_pz;
    private ArrayList<SaveRoomBean> room;// 请求的房间信息
    public List<BedTypeCountBean> bed_info;
    private String id;// 请求房间id 必穿（房间id）
    /**
     * Held as a String, so the operation codes noted here travel as text; no check limits them to
     * those values.
     */
    private String type;// 请求房间类型 必传（添加房间 0 修改房间 1 删除房间 2）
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

    public ArrayList<SaveRoomBean> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<SaveRoomBean> room) {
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
