/*
 * Holds one price entry: enable and date strings, nullable available_count, price and room_count,
 * and an edit_flag. It carries all six values across an Android Parcel. The constructor reads them
 * in the order writeToParcel writes them.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceBean implements Parcelable {
    private String enable;
    private String date;
    /**
     * These boxed fields can be null, meaning unset; unboxing a null one into int or double throws
     * NullPointerException.
     */
    private Integer available_count;
    private Double price;
    private Integer room_count;
    private boolean edit_flag;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getAvailable_count() {
        return available_count;
    }

    public void setAvailable_count(Integer available_count) {
        this.available_count = available_count;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getRoom_count() {
        return room_count;
    }

    public void setRoom_count(Integer room_count) {
        this.room_count = room_count;
    }

    public boolean isEdit_flag() {
        return edit_flag;
    }

    public void setEdit_flag(boolean edit_flag) {
        this.edit_flag = edit_flag;
    }

    public PriceBean() {
    }

    protected PriceBean(Parcel in) {
        this.enable = in.readString();
        this.date = in.readString();
        // readValue returns the boxed value or null, matching writeValue. writeValue stores a type
        // tag, so null survives the trip, which readInt or readDouble could not do.
        this.available_count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.room_count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.edit_flag = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.enable);
        dest.writeString(this.date);
        // writeValue, rather than writeInt or writeDouble, keeps null distinct from 0.
        dest.writeValue(this.available_count);
        dest.writeValue(this.price);
        dest.writeValue(this.room_count);
        dest.writeByte(this.edit_flag ? (byte) 1 : (byte) 0);
    }

    public static final Creator<PriceBean> CREATOR = new Creator<PriceBean>() {
        @Override
        public PriceBean createFromParcel(Parcel source) {
            return new PriceBean(source);
        }

        @Override
        public PriceBean[] newArray(int size) {
            return new PriceBean[size];
        }
    };
}
