/*
 * Holds one date's price-policy entry, date text, price, enable text, room and available counts,
 * and an edit flag, and flattens it into a Parcel. Boxed Double and Integer fields travel through
 * writeValue so null survives, and the boolean goes as one byte.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class PricePolicyModel implements Parcelable {

    /**
     * Kept as a String; nothing here parses it, so its format is whatever the setter was given.
     */
    private String date;
    /**
     * Boxed so an unset price can stay null rather than 0.0.
     */
    private Double price;
    private String enable;
    private Integer roomCount;
    private Integer availableCount;
    /**
     * Plain boolean, so a new model starts with false.
     */
    private boolean edit_flag;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(Integer roomCount) {
        this.roomCount = roomCount;
    }

    public Integer getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(Integer availableCount) {
        this.availableCount = availableCount;
    }

    public boolean isEdit_flag() {
        return edit_flag;
    }

    public void setEdit_flag(boolean edit_flag) {
        this.edit_flag = edit_flag;
    }

    public PricePolicyModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        // Write order date, price, enable, roomCount, availableCount, edit_flag must match the
        // reads in the Parcel constructor one for one.
        dest.writeValue(this.price);
        dest.writeString(this.enable);
        dest.writeValue(this.roomCount);
        dest.writeValue(this.availableCount);
        dest.writeByte(this.edit_flag ? (byte) 1 : (byte) 0);
    }

    protected PricePolicyModel(Parcel in) {
        this.date = in.readString();
        // Each readValue returns null where null was written, so an unset price or count remains
        // null after a round trip.
        this.price = (Double) in.readValue(Double.class.getClassLoader());
        this.enable = in.readString();
        this.roomCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.availableCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.edit_flag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PricePolicyModel> CREATOR = new Parcelable.Creator<PricePolicyModel>() {
        @Override
        public PricePolicyModel createFromParcel(Parcel source) {
            return new PricePolicyModel(source);
        }

        @Override
        public PricePolicyModel[] newArray(int size) {
            return new PricePolicyModel[size];
        }
    };
}
