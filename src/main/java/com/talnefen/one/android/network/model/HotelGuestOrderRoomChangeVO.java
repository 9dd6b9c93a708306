/*
 * Holds the state of a room change within an order as five nullable strings, including a day count
 * kept as text, and passes them through a Parcel. HotelGuestOrderRoomVO embeds one of these and
 * writes it with writeParcelable. This class must therefore read exactly what it writes, or the
 * room that contains it is read back misaligned.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelGuestOrderRoomChangeVO implements Parcelable {
    public static final Creator<HotelGuestOrderRoomChangeVO> CREATOR = new Creator<HotelGuestOrderRoomChangeVO>() {
        public HotelGuestOrderRoomChangeVO createFromParcel(Parcel source) {
            return new HotelGuestOrderRoomChangeVO(source);
        }

        public HotelGuestOrderRoomChangeVO[] newArray(int size) {
            return new HotelGuestOrderRoomChangeVO[size];
        }
    };
    private String change_status;//换房状态
    private String change_checkin_time;// 客人到店时间
    private String change_checkout_time;
    private String change_room_cancel_flag;// 是否不可取消房间
    /**
     * Held as a string, unlike the int day counts on HotelGuestOrderRoomVO, so any arithmetic on
     * it needs parsing by the caller first.
     */
    private String change_daynum;// 单间房间入住天数

    public String getChange_status() {
        return this.change_status;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public String getChange_checkin_time() {
        return this.change_checkin_time;
    }

    public void setChange_checkin_time(String change_checkin_time) {
        this.change_checkin_time = change_checkin_time;
    }

    public String getChange_checkout_time() {
        return this.change_checkout_time;
    }

    public void setChange_checkout_time(String change_checkout_time) {
        this.change_checkout_time = change_checkout_time;
    }

    public String getChange_room_cancel_flag() {
        return this.change_room_cancel_flag;
    }

    public void setChange_room_cancel_flag(String change_room_cancel_flag) {
        this.change_room_cancel_flag = change_room_cancel_flag;
    }

    public String getChange_daynum() {
        return this.change_daynum;
    }

    public void setChange_daynum(String change_daynum) {
        this.change_daynum = change_daynum;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in declaration order. Null values are allowed and come back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.change_status);
        dest.writeString(this.change_checkin_time);
        dest.writeString(this.change_checkout_time);
        dest.writeString(this.change_room_cancel_flag);
        dest.writeString(this.change_daynum);
    }

    /**
     * Leaves all five fields null until setters fill them.
     */
    public HotelGuestOrderRoomChangeVO() {
    }

    /**
     * Mirrors writeToParcel one to one. An extra or missing read would misalign this object and
     * every value read after it from an enclosing room parcel.
     */
    protected HotelGuestOrderRoomChangeVO(Parcel in) {
        this.change_status = in.readString();
        this.change_checkin_time = in.readString();
        this.change_checkout_time = in.readString();
        this.change_room_cancel_flag = in.readString();
        this.change_daynum = in.readString();
    }
}
