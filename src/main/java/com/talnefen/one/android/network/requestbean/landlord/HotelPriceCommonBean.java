/*
 * Carries a name, a type string and a nested HotelPriceCommonModel from the hotel model package,
 * and round-trips them through an Android Parcel via CREATOR. Write and read order is name, type,
 * then the model, and both sides must keep it.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.landlord.hotel.HotelPriceCommonModel;
import com.talnefen.one.android.network.model.NoResultVO;

public class HotelPriceCommonBean extends NoResultVO implements Parcelable {
    private String name;
    private String type;
    /**
     * Must be Parcelable because writeToParcel hands it to writeParcelable, which stores it with
     * its class name so it can be recreated on read.
     */
    private HotelPriceCommonModel json_txt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HotelPriceCommonModel getJson_txt() {
        return json_txt;
    }

    public void setJson_txt(HotelPriceCommonModel json_txt) {
        this.json_txt = json_txt;
    }

    public HotelPriceCommonBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeParcelable(this.json_txt, flags);
    }

    protected HotelPriceCommonBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        // The model's own class loader is supplied so readParcelable can find
        // HotelPriceCommonModel; if null was written, null is returned.
        this.json_txt = in.readParcelable(HotelPriceCommonModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<HotelPriceCommonBean> CREATOR = new Parcelable.Creator<HotelPriceCommonBean>() {
        @Override
        public HotelPriceCommonBean createFromParcel(Parcel source) {
            return new HotelPriceCommonBean(source);
        }

        @Override
        public HotelPriceCommonBean[] newArray(int size) {
            return new HotelPriceCommonBean[size];
        }
    };
}
