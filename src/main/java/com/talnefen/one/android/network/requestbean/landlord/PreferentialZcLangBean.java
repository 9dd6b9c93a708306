/*
 * Holds a single gift string and carries it across an Android Parcel.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class PreferentialZcLangBean implements Parcelable {
    private String gift;

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public PreferentialZcLangBean() {
    }

    /**
     * Reads the one string writeToParcel wrote; a null gift is written and read back as null.
     */
    protected PreferentialZcLangBean(Parcel in) {
        this.gift = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gift);
    }

    /**
     * Looked up by name by the Parcelable framework to rebuild beans and to size arrays of them.
     */
    public static final Creator<PreferentialZcLangBean> CREATOR = new Creator<PreferentialZcLangBean>() {
        @Override
        public PreferentialZcLangBean createFromParcel(Parcel source) {
            return new PreferentialZcLangBean(source);
        }

        @Override
        public PreferentialZcLangBean[] newArray(int size) {
            return new PreferentialZcLangBean[size];
        }
    };
}
