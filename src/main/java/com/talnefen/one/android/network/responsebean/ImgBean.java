/*
 * Parcelable image entry with a url and an ordering value, both strings. writeToParcel flattens it
 * and CREATOR rebuilds it, for instance as elements of a typed list inside another parcel.
 */
package com.talnefen.one.android.network.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgBean implements Parcelable {
    private String url;
    private String orderby;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public ImgBean() {
    }

    /**
     * Reads url and then orderby, the same order writeToParcel writes them.
     */
    protected ImgBean(Parcel in) {
        this.url = in.readString();
        this.orderby = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.orderby);
    }

    /**
     * This public static CREATOR lets Parcel.createTypedArrayList rebuild a list of images.
     */
    public static final Creator<ImgBean> CREATOR = new Creator<ImgBean>() {
        @Override
        public ImgBean createFromParcel(Parcel source) {
            return new ImgBean(source);
        }

        @Override
        public ImgBean[] newArray(int size) {
            return new ImgBean[size];
        }
    };
}
