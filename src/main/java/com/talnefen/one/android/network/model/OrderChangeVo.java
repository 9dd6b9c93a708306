/*
 * Parcelable bean holding four String fields and a list of OrderChangeRoomVo. The list is written
 * with writeTypedList and rebuilt with createTypedArrayList using OrderChangeRoomVo.CREATOR, so
 * each room must itself be Parcelable, and rooms keep their original order.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderChangeVo implements Parcelable {
    private String id;
    private String difference_price;
    private String flag;
    private String order_change_id;
    private ArrayList<OrderChangeRoomVo> rooms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDifference_price() {
        return difference_price;
    }

    public void setDifference_price(String difference_price) {
        this.difference_price = difference_price;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOrder_change_id() {
        return order_change_id;
    }

    public void setOrder_change_id(String order_change_id) {
        this.order_change_id = order_change_id;
    }

    public ArrayList<OrderChangeRoomVo> getRooms() {
        // Returns the live list, not a copy, so adding or removing through it changes this object.
        return rooms;
    }

    public void setRooms(ArrayList<OrderChangeRoomVo> rooms) {
        this.rooms = rooms;
    }

    public OrderChangeVo() {
        // Starts with an empty list so getRooms returns a non-null list for instances built in
        // code, until setRooms is given null.
        rooms = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.difference_price);
        dest.writeString(this.flag);
        dest.writeString(this.order_change_id);
        dest.writeTypedList(rooms);
    }

    protected OrderChangeVo(Parcel in) {
        this.id = in.readString();
        this.difference_price = in.readString();
        this.flag = in.readString();
        this.order_change_id = in.readString();
        // createTypedArrayList returns null when the list was null at write time, so unlike the
        // no-arg constructor this path can leave rooms null.
        this.rooms = in.createTypedArrayList(OrderChangeRoomVo.CREATOR);
    }

    public static final Parcelable.Creator<OrderChangeVo> CREATOR = new Parcelable.Creator<OrderChangeVo>() {
        @Override
        public OrderChangeVo createFromParcel(Parcel source) {
            return new OrderChangeVo(source);
        }

        @Override
        public OrderChangeVo[] newArray(int size) {
            return new OrderChangeVo[size];
        }
    };
}
