/*
 * Pairs a before_day string with a rate string and moves both through an Android Parcel, writing
 * and reading before_day first and rate second.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class UnsubscribeZcBean implements Parcelable {
    private String before_day;
    /**
     * Unlike the float rate in PreferentialZcBean, this rate is a String, so it is parceled as
     * text with no conversion.
     */
    private String rate;

    public UnsubscribeZcBean() {

    }

    public UnsubscribeZcBean(String before_day, String rate) {
        this.before_day = before_day;
        this.rate = rate;
    }

    public String getBefore_day() {
        return before_day;
    }

    public void setBefore_day(String before_day) {
        this.before_day = before_day;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.before_day);
        dest.writeString(this.rate);
    }

    /**
     * The read order matches writeToParcel, and either value comes back null if it was null when
     * written.
     */
    protected UnsubscribeZcBean(Parcel in) {
        this.before_day = in.readString();
        this.rate = in.readString();
    }

    public static final Parcelable.Creator<UnsubscribeZcBean> CREATOR = new Parcelable.Creator<UnsubscribeZcBean>() {
        @Override
        public UnsubscribeZcBean createFromParcel(Parcel source) {
            return new UnsubscribeZcBean(source);
        }

        @Override
        public UnsubscribeZcBean[] newArray(int size) {
            return new UnsubscribeZcBean[size];
        }
    };
}
