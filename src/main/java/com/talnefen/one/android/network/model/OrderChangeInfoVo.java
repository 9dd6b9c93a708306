/*
 * Parcelable bean with twenty private fields, each behind a getter and setter pair, holding the
 * keys listed in the sample below plus five more. Every field is a String except
 * change_total_room_num, a nullable Integer, so counts and prices are held as text that callers
 * must parse. writeToParcel and the Parcel constructor must keep the same order and types, and
 * CREATOR rebuilds instances through the protected constructor.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderChangeInfoVo implements Parcelable {


    /**
     * cancel_edit_flag : 可撤改
     * change_total_room_num : 3
     * h_type : PB
     * status : VERIFIED
     * total_room_num : 3
     * type : CHART
     * pay_method_id : ALIPAY
     * change_id : 23
     * change_status : CHANGE_DONE
     * id : 201603190100010
     * ischeck : F
     * total_room_price : 1497.0
     * total_pay_price : 1497.0
     * order_date : 2016-03-19-2016-04-18
     * change_total_room_price : 1497.0
     */
    // true 可以取消,false 不可以取消
    private String cancel_edit_flag;
    /**
     * The only boxed field, so it can be null; assigning getChange_total_room_num() to an int
     * unboxes it and throws NullPointerException when unset. total_room_num, its counterpart, is a
     * String, so comparing the two needs a conversion first.
     */
    private Integer change_total_room_num;
    private String h_type;
    private String status;
    private String total_room_num;
    private String type;
    private String pay_method_id;
    private String change_id;
    private String change_status;
    private String id;
    private String ischeck;
    /**
     * address, user_phone, name, user_id and keys_app_hotel_id do not appear in the sample above
     * and stay null unless set through their setters or read from a parcel.
     */
    private String address;
    private String user_phone;
    private String name;
    /**
     * Prices are Strings; the sample value 1497.0 has a decimal point, so Integer.parseInt would
     * throw NumberFormatException on it while Double.parseDouble or new BigDecimal would accept
     * it.
     */
    private String total_room_price;
    private String total_pay_price;
    private String user_id;
    /**
     * One String can hold a whole range; the sample joins a start and an end date with a hyphen
     * while each date itself contains hyphens, so splitting on '-' gives six parts, not two.
     */
    private String order_date;
    private String change_total_room_price;
    private String keys_app_hotel_id;

    public String getCancel_edit_flag() {
        return cancel_edit_flag;
    }

    public void setCancel_edit_flag(String cancel_edit_flag) {
        this.cancel_edit_flag = cancel_edit_flag;
    }

    public Integer getChange_total_room_num() {
        return change_total_room_num;
    }

    /**
     * Accepts null, and the parcel methods carry that null across unchanged.
     */
    public void setChange_total_room_num(Integer change_total_room_num) {
        this.change_total_room_num = change_total_room_num;
    }

    public String getH_type() {
        return h_type;
    }

    public void setH_type(String h_type) {
        this.h_type = h_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_room_num() {
        return total_room_num;
    }

    public void setTotal_room_num(String total_room_num) {
        this.total_room_num = total_room_num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_method_id() {
        return pay_method_id;
    }

    public void setPay_method_id(String pay_method_id) {
        this.pay_method_id = pay_method_id;
    }

    public String getChange_id() {
        return change_id;
    }

    public void setChange_id(String change_id) {
        this.change_id = change_id;
    }

    public String getChange_status() {
        return change_status;
    }

    public void setChange_status(String change_status) {
        this.change_status = change_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal_room_price() {
        return total_room_price;
    }

    public void setTotal_room_price(String total_room_price) {
        this.total_room_price = total_room_price;
    }

    public String getTotal_pay_price() {
        return total_pay_price;
    }

    public void setTotal_pay_price(String total_pay_price) {
        this.total_pay_price = total_pay_price;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getChange_total_room_price() {
        return change_total_room_price;
    }

    public void setChange_total_room_price(String change_total_room_price) {
        this.change_total_room_price = change_total_room_price;
    }

    public String getKeys_app_hotel_id() {
        return keys_app_hotel_id;
    }

    public void setKeys_app_hotel_id(String keys_app_hotel_id) {
        this.keys_app_hotel_id = keys_app_hotel_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Twenty writes in declaration order; the constructor below reads them in the same order,
        // and any mismatch shifts every later field.
        dest.writeString(this.cancel_edit_flag);
        // writeValue is used instead of writeInt because the field is a nullable Integer: it
        // writes a type tag before the value, and null is written as its own tag.
        dest.writeValue(this.change_total_room_num);
        dest.writeString(this.h_type);
        dest.writeString(this.status);
        dest.writeString(this.total_room_num);
        dest.writeString(this.type);
        dest.writeString(this.pay_method_id);
        dest.writeString(this.change_id);
        dest.writeString(this.change_status);
        dest.writeString(this.id);
        dest.writeString(this.ischeck);
        dest.writeString(this.address);
        dest.writeString(this.user_phone);
        dest.writeString(this.name);
        dest.writeString(this.total_room_price);
        dest.writeString(this.total_pay_price);
        dest.writeString(this.user_id);
        dest.writeString(this.order_date);
        dest.writeString(this.change_total_room_price);
        dest.writeString(this.keys_app_hotel_id);
    }

    /**
     * Empty constructor; every field starts null, including change_total_room_num.
     */
    public OrderChangeInfoVo() {
    }

    protected OrderChangeInfoVo(Parcel in) {
        this.cancel_edit_flag = in.readString();
        // readValue returns an Object that is cast back to Integer; it yields null when null was
        // written, so the field round-trips as null rather than 0.
        this.change_total_room_num = (Integer) in.readValue(Integer.class.getClassLoader());
        this.h_type = in.readString();
        this.status = in.readString();
        this.total_room_num = in.readString();
        this.type = in.readString();
        this.pay_method_id = in.readString();
        this.change_id = in.readString();
        this.change_status = in.readString();
        this.id = in.readString();
        this.ischeck = in.readString();
        this.address = in.readString();
        this.user_phone = in.readString();
        this.name = in.readString();
        this.total_room_price = in.readString();
        this.total_pay_price = in.readString();
        this.user_id = in.readString();
        this.order_date = in.readString();
        this.change_total_room_price = in.readString();
        this.keys_app_hotel_id = in.readString();
    }

    /**
     * Static CREATOR field that Android looks up to unparcel this class; newArray only allocates
     * an array of nulls of the given size.
     */
    public static final Parcelable.Creator<OrderChangeInfoVo> CREATOR = new Parcelable.Creator<OrderChangeInfoVo>() {
        @Override
        public OrderChangeInfoVo createFromParcel(Parcel source) {
            return new OrderChangeInfoVo(source);
        }

        @Override
        public OrderChangeInfoVo[] newArray(int size) {
            return new OrderChangeInfoVo[size];
        }
    };
}
