/*
 * Holds four extra-bed charge fields and can be flattened into a Parcel and rebuilt from it.
 * writeToParcel and the Parcel constructor must handle the fields in one shared order: breakfast
 * price, flag, bed price, breakfast count.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class AdditionalChargeModel implements Parcelable {
    //加床早餐费
    private double add_bed_breakfast_price;
    //是否增加标准单人加床（无早餐）
    private String can_add_bed_flag;
    //每个标准间标准加床收费
    private double add_bed_price;
    //加床提供每张床早餐数
    private String add_bed_breakfast_num;

    public double getAdd_bed_breakfast_price() {
        return add_bed_breakfast_price;
    }

    public void setAdd_bed_breakfast_price(double add_bed_breakfast_price) {
        this.add_bed_breakfast_price = add_bed_breakfast_price;
    }

    public String getCan_add_bed_flag() {
        return can_add_bed_flag;
    }

    public void setCan_add_bed_flag(String can_add_bed_flag) {
        this.can_add_bed_flag = can_add_bed_flag;
    }

    public double getAdd_bed_price() {
        return add_bed_price;
    }

    public void setAdd_bed_price(double add_bed_price) {
        this.add_bed_price = add_bed_price;
    }

    public String getAdd_bed_breakfast_num() {
        return add_bed_breakfast_num;
    }

    public void setAdd_bed_breakfast_num(String add_bed_breakfast_num) {
        this.add_bed_breakfast_num = add_bed_breakfast_num;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor; a field added on
        // one side only makes every later read pick up the wrong value.
        dest.writeDouble(this.add_bed_breakfast_price);
        dest.writeString(this.can_add_bed_flag);
        dest.writeDouble(this.add_bed_price);
        dest.writeString(this.add_bed_breakfast_num);
    }

    /**
     * Leaves both doubles at 0.0 and both Strings null.
     */
    public AdditionalChargeModel() {
    }

    protected AdditionalChargeModel(Parcel in) {
        this.add_bed_breakfast_price = in.readDouble();
        this.can_add_bed_flag = in.readString();
        this.add_bed_price = in.readDouble();
        this.add_bed_breakfast_num = in.readString();
    }

    /**
     * Android looks this field up by name when rebuilding the class from a Parcel, so without it
     * unparcelling fails.
     */
    public static final Parcelable.Creator<AdditionalChargeModel> CREATOR = new Parcelable.Creator<AdditionalChargeModel>() {
        @Override
        public AdditionalChargeModel createFromParcel(Parcel source) {
            return new AdditionalChargeModel(source);
        }

        @Override
        public AdditionalChargeModel[] newArray(int size) {
            return new AdditionalChargeModel[size];
        }
    };
}
