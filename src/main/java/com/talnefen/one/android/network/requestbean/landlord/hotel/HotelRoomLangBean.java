/*
 * Parcelable holder for a room's title and comment strings. writeToParcel flattens them, and
 * CREATOR with the protected constructor rebuilds them in the same two-field order.
 */
package com.talnefen.one.android.network.requestbean.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelRoomLangBean implements Parcelable {
    private String title;
    private String comment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public HotelRoomLangBean() {
    }

    /**
     * If these reads were swapped, title and comment would silently exchange values, since a
     * Parcel keeps no field names.
     */
    protected HotelRoomLangBean(Parcel in) {
        this.title = in.readString();
        this.comment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.comment);
    }

    public static final Creator<HotelRoomLangBean> CREATOR = new Creator<HotelRoomLangBean>() {
        @Override
        public HotelRoomLangBean createFromParcel(Parcel source) {
            return new HotelRoomLangBean(source);
        }

        @Override
        public HotelRoomLangBean[] newArray(int size) {
            return new HotelRoomLangBean[size];
        }
    };
}
