/*
 * Parcelable holder for four text fields: name, address, description and a short address.
 * writeToParcel and the protected Parcel constructor handle them in one fixed order. CREATOR is
 * the entry point Android uses to rebuild an instance.
 */
package com.talnefen.one.android.network.requestbean.landlord.bb;

import android.os.Parcel;
import android.os.Parcelable;

public class BbLangBean implements Parcelable {
    private String name;
    private String address;
    private String description;
    private String address_short;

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

    public void setAddress_short(String address_short) {
        this.address_short = address_short;
    }

    public BbLangBean() {
    }

    /**
     * Reads the four strings in writeToParcel's order. A null written there comes back as null.
     */
    protected BbLangBean(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.description = in.readString();
        this.address_short = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.description);
        // address_short is written last, so any new field added after it must also be read after
        // it in the constructor.
        dest.writeString(this.address_short);
    }

    public static final Creator<BbLangBean> CREATOR = new Creator<BbLangBean>() {
        @Override
        public BbLangBean createFromParcel(Parcel source) {
            return new BbLangBean(source);
        }

        @Override
        public BbLangBean[] newArray(int size) {
            return new BbLangBean[size];
        }
    };
}
