/*
 * Holds a title, date and desc, all strings, and carries them across an Android Parcel in that
 * order.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProcessVO implements Parcelable {
    private String title;
    /**
     * date is a plain string; nothing here parses or checks its format.
     */
    private String date;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public OrderProcessVO() {
    }

    /**
     * Reads title, date, desc, the order writeToParcel writes them. With three Strings, a slip in
     * order mislabels values without any error.
     */
    protected OrderProcessVO(Parcel in) {
        this.title = in.readString();
        this.date = in.readString();
        this.desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.date);
        dest.writeString(this.desc);
    }

    /**
     * The Parcelable framework finds this field by name to rebuild instances and to size arrays.
     */
    public static final Creator<OrderProcessVO> CREATOR = new Creator<OrderProcessVO>() {
        @Override
        public OrderProcessVO createFromParcel(Parcel source) {
            return new OrderProcessVO(source);
        }

        @Override
        public OrderProcessVO[] newArray(int size) {
            return new OrderProcessVO[size];
        }
    };
}
