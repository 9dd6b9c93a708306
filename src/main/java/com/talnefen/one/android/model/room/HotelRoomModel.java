/*
 * A room entry made of a picture, a name, two tags and a price, all strings. It travels as a
 * Parcelable in the order pic, name, tag1, tag2, price, and the Parcel constructor reads them in
 * that same order.
 */
package com.talnefen.one.android.model.room;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelRoomModel implements Parcelable {
    private String pic;
    private String name;
    private String tag1;
    private String tag2;
    private String price;

    /**
     * This is the only public constructor, and it sets all five fields. pic, tag1 and tag2 have no
     * setters, so they change only through this constructor or a Parcel.
     */
    public HotelRoomModel(String pic, String name, String tag1, String tag2, String price) {
        this.pic = pic;
        this.name = name;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The read order must stay identical to writeToParcel. Because all five values are strings, a
     * mismatch would not fail but would put text in the wrong field.
     */
    protected HotelRoomModel(Parcel in) {
        this.pic = in.readString();
        this.name = in.readString();
        this.tag1 = in.readString();
        this.tag2 = in.readString();
        this.price = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
        dest.writeString(this.name);
        dest.writeString(this.tag1);
        dest.writeString(this.tag2);
        dest.writeString(this.price);
    }

    /**
     * Android's required static factory for turning a Parcel back into rooms and room arrays.
     */
    public static final Creator<HotelRoomModel> CREATOR = new Creator<HotelRoomModel>() {
        @Override
        public HotelRoomModel createFromParcel(Parcel source) {
            return new HotelRoomModel(source);
        }

        @Override
        public HotelRoomModel[] newArray(int size) {
            return new HotelRoomModel[size];
        }
    };
}
