/*
 * Holds extra-charge settings: two flags, cleaning and washing prices kept as text, and a list of
 * BedAddInfoModel entries, all flattened into a Parcel in one fixed order. Nested bed entries are
 * written and rebuilt through BedAddInfoModel's own parcel methods.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BbAdditionalChargeModel implements Parcelable {
    //是否增加标准单人加床（无早餐）
    private String can_add_bed_flag;
    //是否可以设置保洁费
    private String can_add_clean;
    //保洁费
    private String clean_clean_price = "0";
    //洗涤费
    private String clean_wash_price = "0";


    /**
     * Has no initializer, so it stays null until set; a null list round-trips through the Parcel
     * as null.
     */
    private ArrayList<BedAddInfoModel> bedAddInfoModels;

    public String getCan_add_bed_flag() {
        return can_add_bed_flag;
    }

    public void setCan_add_bed_flag(String can_add_bed_flag) {
        this.can_add_bed_flag = can_add_bed_flag;
    }

    public String getCan_add_clean() {
        return can_add_clean;
    }

    public void setCan_add_clean(String can_add_clean) {
        this.can_add_clean = can_add_clean;
    }

    public String getClean_clean_price() {
        return clean_clean_price;
    }

    public void setClean_clean_price(String clean_clean_price) {
        this.clean_clean_price = clean_clean_price;
    }

    public String getClean_wash_price() {
        return clean_wash_price;
    }

    public void setClean_wash_price(String clean_wash_price) {
        this.clean_wash_price = clean_wash_price;
    }

    public ArrayList<BedAddInfoModel> getBedAddInfoModels() {
        return bedAddInfoModels;
    }

    public void setBedAddInfoModels(ArrayList<BedAddInfoModel> bedAddInfoModels) {
        this.bedAddInfoModels = bedAddInfoModels;
    }

    public BbAdditionalChargeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here, flag, clean flag, clean price, wash price, bed list, must match the Parcel
        // constructor exactly.
        dest.writeString(this.can_add_bed_flag);
        dest.writeString(this.can_add_clean);
        dest.writeString(this.clean_clean_price);
        dest.writeString(this.clean_wash_price);
        dest.writeTypedList(this.bedAddInfoModels);
    }

    protected BbAdditionalChargeModel(Parcel in) {
        this.can_add_bed_flag = in.readString();
        this.can_add_clean = in.readString();
        this.clean_clean_price = in.readString();
        this.clean_wash_price = in.readString();
        this.bedAddInfoModels = in.createTypedArrayList(BedAddInfoModel.CREATOR);
    }

    /**
     * Unqualified Creator resolves to Parcelable.Creator, inherited through the implemented
     * interface.
     */
    public static final Creator<BbAdditionalChargeModel> CREATOR = new Creator<BbAdditionalChargeModel>() {
        @Override
        public BbAdditionalChargeModel createFromParcel(Parcel source) {
            return new BbAdditionalChargeModel(source);
        }

        @Override
        public BbAdditionalChargeModel[] newArray(int size) {
            return new BbAdditionalChargeModel[size];
        }
    };
}
