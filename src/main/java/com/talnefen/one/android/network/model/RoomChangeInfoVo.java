/*
 * Carries a room's change details (new check-in and check-out times, a status, a day count and a
 * cancel flag) as a Parcelable so it can travel inside OrderEditRoomVo. writeToParcel emits the
 * five fields in declaration order, and the Parcel constructor reads them back in that same order,
 * so both must be edited together.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomChangeInfoVo implements Parcelable {

    private String change_checkout_time;
    private String change_status;
    private String change_checkin_time;
    /**
     * Boxed Integer so a missing day count survives parceling as null rather than turning into 0.
     */
    private Integer change_daynum;
    private String change_room_cancel_flag;


    public String getChange_checkout_time() {
        return change_checkout_time;
    }

    public void setChange_checkout_time(String change_checkout_time) {
        this.change_checkout_time = change_checkout_time;
    }

    public String getChange_status() {
        return change_status;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public String getChange_checkin_time() {
        return change_checkin_time;
    }

    public void setChange_checkin_time(String change_checkin_time) {
        this.change_checkin_time = change_checkin_time;
    }

    public Integer getChange_daynum() {
        return change_daynum;
    }

    public void setChange_daynum(Integer change_daynum) {
        this.change_daynum = change_daynum;
    }

    public String getChange_room_cancel_flag() {
        return change_room_cancel_flag;
    }

    public void setChange_room_cancel_flag(String change_room_cancel_flag) {
        this.change_room_cancel_flag = change_room_cancel_flag;
    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.change_checkout_time);
        dest.writeString(this.change_status);
        dest.writeString(this.change_checkin_time);
        // writeValue tags the type before the number, which lets a null day count round-trip; the
        // constructor's readValue cast depends on this.
        dest.writeValue(this.change_daynum);
        dest.writeString(this.change_room_cancel_flag);
    }

    public RoomChangeInfoVo() {
    }

    /**
     * Reached by OrderEditRoomVo's readParcelable through CREATOR; it must read in the order
     * writeToParcel wrote.
     */
    protected RoomChangeInfoVo(Parcel in) {
        this.change_checkout_time = in.readString();
        this.change_status = in.readString();
        this.change_checkin_time = in.readString();
        this.change_daynum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.change_room_cancel_flag = in.readString();
    }

    /**
     * Looked up by name during unparceling; newArray returns an array of nulls of the given size.
     */
    public static final Creator<RoomChangeInfoVo> CREATOR = new Creator<RoomChangeInfoVo>() {
        @Override
        public RoomChangeInfoVo createFromParcel(Parcel source) {
            return new RoomChangeInfoVo(source);
        }

        @Override
        public RoomChangeInfoVo[] newArray(int size) {
            return new RoomChangeInfoVo[size];
        }
    };
}
