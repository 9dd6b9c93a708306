/*
 * Holds five string values for one bed entry (type and size ids, their descriptions, and a price)
 * and moves them across an Android Parcel. writeToParcel writes the five strings in declaration
 * order, and the protected constructor reads them back in that same order. CREATOR is the entry
 * point Android uses to rebuild single instances and arrays.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class BedAddInfoBean implements Parcelable {
    private String bed_type_id;
    private String bed_size_id;
    private String bed_type_description;
    private String bed_size_description;
    /**
     * Kept as a String rather than a number, so it is parceled unchanged with writeString and no
     * numeric conversion happens in this class.
     */
    private String price;

    public BedAddInfoBean() {

    }

    public String getBed_type_id() {
        return bed_type_id;
    }

    public void setBed_type_id(String bed_type_id) {
        this.bed_type_id = bed_type_id;
    }

    public String getBed_size_id() {
        return bed_size_id;
    }

    public void setBed_size_id(String bed_size_id) {
        this.bed_size_id = bed_size_id;
    }

    public String getBed_type_description() {
        return bed_type_description;
    }

    public void setBed_type_description(String bed_type_description) {
        this.bed_type_description = bed_type_description;
    }

    public String getBed_size_description() {
        return bed_size_description;
    }

    public void setBed_size_description(String bed_size_description) {
        this.bed_size_description = bed_size_description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: a new field must be written and read at the same
        // position on both sides.
        dest.writeString(this.bed_type_id);
        dest.writeString(this.bed_size_id);
        dest.writeString(this.bed_type_description);
        dest.writeString(this.bed_size_description);
        dest.writeString(this.price);
    }

    protected BedAddInfoBean(Parcel in) {
        this.bed_type_id = in.readString();
        this.bed_size_id = in.readString();
        this.bed_type_description = in.readString();
        this.bed_size_description = in.readString();
        this.price = in.readString();
    }

    public static final Parcelable.Creator<BedAddInfoBean> CREATOR = new Parcelable.Creator<BedAddInfoBean>() {
        @Override
        public BedAddInfoBean createFromParcel(Parcel source) {
            return new BedAddInfoBean(source);
        }

        @Override
        public BedAddInfoBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, used when a Parcel holds an array
            // of these beans.
            return new BedAddInfoBean[size];
        }
    };
}
