/*
 * Parcelable holder for a hotel's name, address and description text. Values enter through the
 * setters or the Parcel constructor and leave through the getters or writeToParcel, and both of
 * these use one shared field order.
 */
package com.talnefen.one.android.network.requestbean.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelLangBean implements Parcelable {
    private String name;
    private String address;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public HotelLangBean() {
    }

    /**
     * Mirrors writeToParcel: name, then address, then description. Adding a field means appending
     * it at the same position in both methods.
     */
    protected HotelLangBean(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.description);
    }

    /**
     * Required public static CREATOR, which Parcel uses to rebuild single instances and arrays.
     */
    public static final Creator<HotelLangBean> CREATOR = new Creator<HotelLangBean>() {
        @Override
        public HotelLangBean createFromParcel(Parcel source) {
            return new HotelLangBean(source);
        }

        @Override
        public HotelLangBean[] newArray(int size) {
            return new HotelLangBean[size];
        }
    };
}
