/*
 * Holds one bed entry, type id and text, size id and text, and a price kept as a String, and
 * flattens it into a Parcel as five Strings. BbAdditionalChargeModel stores a list of these and
 * rebuilds them through the CREATOR here.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 床位信息添加model
 */
public class BedAddInfoModel implements Parcelable {
    private String bedTypeId;
    private String bedTypeDescoription;
    private String bedSizeId;
    private String bedSizeDescoription;
    /**
     * Price is text, not a number, so any parsing or range check happens outside this class; null
     * is allowed and survives a parcel round trip.
     */
    private String price;

    public String getBedTypeId() {
        return bedTypeId;
    }

    public void setBedTypeId(String bedTypeId) {
        this.bedTypeId = bedTypeId;
    }

    public String getBedTypeDescoription() {
        return bedTypeDescoription;
    }

    public void setBedTypeDescoription(String bedTypeDescoription) {
        this.bedTypeDescoription = bedTypeDescoription;
    }

    public String getBedSizeId() {
        return bedSizeId;
    }

    public void setBedSizeId(String bedSizeId) {
        this.bedSizeId = bedSizeId;
    }

    public String getBedSizeDescoription() {
        return bedSizeDescoription;
    }

    public void setBedSizeDescoription(String bedSizeDescoription) {
        this.bedSizeDescoription = bedSizeDescoription;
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
        // All five fields are Strings written in declaration order; the Parcel constructor reads
        // in that same order, and swapping two lines on one side silently swaps their values.
        dest.writeString(this.bedTypeId);
        dest.writeString(this.bedTypeDescoription);
        dest.writeString(this.bedSizeId);
        dest.writeString(this.bedSizeDescoription);
        dest.writeString(this.price);
    }

    /**
     * Leaves every field null.
     */
    public BedAddInfoModel() {
    }

    protected BedAddInfoModel(Parcel in) {
        this.bedTypeId = in.readString();
        this.bedTypeDescoription = in.readString();
        this.bedSizeId = in.readString();
        this.bedSizeDescoription = in.readString();
        this.price = in.readString();
    }

    /**
     * Used by createTypedArrayList in BbAdditionalChargeModel to rebuild each bed entry.
     */
    public static final Parcelable.Creator<BedAddInfoModel> CREATOR = new Parcelable.Creator<BedAddInfoModel>() {
        @Override
        public BedAddInfoModel createFromParcel(Parcel source) {
            return new BedAddInfoModel(source);
        }

        @Override
        public BedAddInfoModel[] newArray(int size) {
            return new BedAddInfoModel[size];
        }
    };
}
