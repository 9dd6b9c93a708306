/*
 * Parcelable bean combining one nested OrderChangeInfoVo with a list of OrderEditRoomVo; the
 * nested object travels through writeParcelable and the list through writeTypedList, and both are
 * read back in that same order.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderEditInfoVo implements Parcelable {
    private OrderChangeInfoVo change_order_info;

    public OrderChangeInfoVo getChange_order_info() {
        return change_order_info;
    }

    public void setChange_order_info(OrderChangeInfoVo change_order_info) {
        this.change_order_info = change_order_info;
    }

    public ArrayList<OrderEditRoomVo> getRooms() {
        return rooms;
    }

    public void setRooms(ArrayList<OrderEditRoomVo> rooms) {
        this.rooms = rooms;
    }

    private ArrayList<OrderEditRoomVo> rooms;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.change_order_info, flags);
        dest.writeTypedList(rooms);
    }

    public OrderEditInfoVo() {
        // Empty list by default, so callers can append rooms without a null check on instances
        // built in code.
        rooms = new ArrayList<>();
    }

    protected OrderEditInfoVo(Parcel in) {
        // OrderChangeInfoVo's class loader lets readParcelable find the class named in the stream;
        // a null change_order_info comes back as null.
        this.change_order_info = in.readParcelable(OrderChangeInfoVo.class.getClassLoader());
        this.rooms = in.createTypedArrayList(OrderEditRoomVo.CREATOR);
    }

    public static final Parcelable.Creator<OrderEditInfoVo> CREATOR = new Parcelable.Creator<OrderEditInfoVo>() {
        @Override
        public OrderEditInfoVo createFromParcel(Parcel source) {
            return new OrderEditInfoVo(source);
        }

        @Override
        public OrderEditInfoVo[] newArray(int size) {
            return new OrderEditInfoVo[size];
        }
    };
}
