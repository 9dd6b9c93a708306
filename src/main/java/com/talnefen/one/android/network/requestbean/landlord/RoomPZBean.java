/*
 * Holds four string fields about a room and makes them Parcelable, so an instance can be packed
 * into a Parcel, for example inside an Intent or Bundle, and rebuilt later. writeToParcel writes
 * the fields in declaration order. The protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomPZBean implements Parcelable {
    private String hotel_room_flag;
    private String type;
    private String detail_type;
    private String detail_id;

    public String getHotel_room_flag() {
        return hotel_room_flag;
    }

    public void setHotel_room_flag(String hotel_room_flag) {
        this.hotel_room_flag = hotel_room_flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public RoomPZBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly, because a Parcel stores values without names.
     * Swapping two reads here would put, say, the type string into hotel_room_flag.
     */
    protected RoomPZBean(Parcel in) {
        this.hotel_room_flag = in.readString();
        this.type = in.readString();
        this.detail_type = in.readString();
        this.detail_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hotel_room_flag);
        dest.writeString(this.type);
        dest.writeString(this.detail_type);
        dest.writeString(this.detail_id);
    }

    /**
     * Android finds this public static field by name when it rebuilds the object. newArray serves
     * typed array reads.
     */
    public static final Creator<RoomPZBean> CREATOR = new Creator<RoomPZBean>() {
        @Override
        public RoomPZBean createFromParcel(Parcel source) {
            return new RoomPZBean(source);
        }

        @Override
        public RoomPZBean[] newArray(int size) {
            return new RoomPZBean[size];
        }
    };
}
