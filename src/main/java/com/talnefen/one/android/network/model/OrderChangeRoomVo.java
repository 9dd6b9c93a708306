/*
 * Holds an id and a status string and carries them across an Android Parcel, status first, then
 * id.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderChangeRoomVo implements Parcelable {
    private String status;
    private String id;

    /**
     * Fills both fields in one call. Its parameters come id first, the reverse of the Parcel
     * order, which is harmless because it assigns by name.
     */
    public static OrderChangeRoomVo init(String id, String status) {
        OrderChangeRoomVo vo = new OrderChangeRoomVo();
        vo.id = id;
        vo.status = status;
        return vo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OrderChangeRoomVo() {
    }

    /**
     * Must read status, then id. Both are Strings, so swapping the reads would silently exchange
     * them.
     */
    protected OrderChangeRoomVo(Parcel in) {
        this.status = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.id);
    }

    /**
     * Found by name by the Parcelable framework; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<OrderChangeRoomVo> CREATOR = new Creator<OrderChangeRoomVo>() {
        @Override
        public OrderChangeRoomVo createFromParcel(Parcel source) {
            return new OrderChangeRoomVo(source);
        }

        @Override
        public OrderChangeRoomVo[] newArray(int size) {
            return new OrderChangeRoomVo[size];
        }
    };
}
