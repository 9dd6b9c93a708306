/*
 * Holds the header of a guest order, covering hotel, user, contact, status, totals and dates, as
 * twenty-two nullable strings, and moves it across a Parcel. No field is nested or numeric, so
 * every value, including prices, room counts and dates, is passed through as text, and any parsing
 * is left to the code that reads it. writeToParcel and the Parcel constructor walk the fields in
 * the same order, starting with max_guest_num and bb_work_day_price, which is not the order in
 * which the getters appear.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelGuestOrderVO implements Parcelable {
    /**
     * Rebuilds an order from a Parcel. newArray only allocates an array whose slots all start as
     * null.
     */
    public static final Creator<HotelGuestOrderVO> CREATOR = new Creator<HotelGuestOrderVO>() {
        public HotelGuestOrderVO createFromParcel(Parcel source) {
            return new HotelGuestOrderVO(source);
        }

        public HotelGuestOrderVO[] newArray(int size) {
            return new HotelGuestOrderVO[size];
        }
    };
    /**
     * A count kept as a string. It is written first in the parcel even though its getter comes
     * late in the class.
     */
    private String max_guest_num;

    /**
     * Also a string, written second, right after max_guest_num.
     */
    private String bb_work_day_price;
    private String cancel_edit_flag;// 取消修改标记
    private String status;// 房态
    private String total_room_num;// 订单总房数
    private String type;
    private String pay_method_id;// 支付方式
    private String id;// 主键ID
    /**
     * A string rather than a boolean, so reading it as true or false depends on the text the
     * caller compares it against.
     */
    private String ischeck;
    private String address;// 订单酒店地址
    private String user_phone;// 用户手机号
    private String name;// 预定人姓名
    /**
     * Both totals are strings, so comparing or adding them needs parsing first. Nothing here
     * relates the room total to the pay total.
     */
    private String total_room_price;// 订单总价
    private String total_pay_price;// 支付总价
    private String h_phone;// 酒店座机号码
    private String user_id;// 用户ID
    private String keys_app_hotel_id;// 酒店ID
    private String order_date;// 下单日期
    private String rejectReason;// 拒绝原因
    private String img;// 图片URL
    private String channel;// 下单渠道
    /**
     * Kept as text like order_date; no date parsing or format check happens in this class.
     */
    private String steward_confirm_date;// 点击确认后的可联系/取消订单时间

    public String getCancel_edit_flag() {
        return this.cancel_edit_flag;
    }

    public void setCancel_edit_flag(String cancel_edit_flag) {
        this.cancel_edit_flag = cancel_edit_flag;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_room_num() {
        return this.total_room_num;
    }

    public void setTotal_room_num(String total_room_num) {
        this.total_room_num = total_room_num;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_method_id() {
        return this.pay_method_id;
    }

    public void setPay_method_id(String pay_method_id) {
        this.pay_method_id = pay_method_id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIscheck() {
        return this.ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_phone() {
        return this.user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTotal_room_price() {
        return this.total_room_price;
    }

    public void setTotal_room_price(String total_room_price) {
        this.total_room_price = total_room_price;
    }

    public String getTotal_pay_price() {
        return this.total_pay_price;
    }

    public void setTotal_pay_price(String total_pay_price) {
        this.total_pay_price = total_pay_price;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getKeys_app_hotel_id() {
        return this.keys_app_hotel_id;
    }

    public void setKeys_app_hotel_id(String keys_app_hotel_id) {
        this.keys_app_hotel_id = keys_app_hotel_id;
    }

    public String getOrder_date() {
        return this.order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getRejectReason() {
        return this.rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMax_guest_num() {
        return this.max_guest_num;
    }

    public void setMax_guest_num(String max_guest_num) {
        this.max_guest_num = max_guest_num;
    }

    public String getBb_work_day_price() {
        return this.bb_work_day_price;
    }

    public void setBb_work_day_price(String bb_work_day_price) {
        this.bb_work_day_price = bb_work_day_price;
    }

    public String getH_phone() {
        return this.h_phone;
    }

    public void setH_phone(String h_phone) {
        this.h_phone = h_phone;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSteward_confirm_date() {
        return this.steward_confirm_date;
    }

    public void setSteward_confirm_date(String steward_confirm_date) {
        this.steward_confirm_date = steward_confirm_date;
    }

    /**
     * Every field starts as null until set through setters.
     */
    public HotelGuestOrderVO() {
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all twenty-two strings in one fixed sequence. writeString accepts null, so unset
     * fields remain null on the reading side.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.max_guest_num);
        dest.writeString(this.bb_work_day_price);
        dest.writeString(this.cancel_edit_flag);
        dest.writeString(this.status);
        dest.writeString(this.total_room_num);
        dest.writeString(this.type);
        dest.writeString(this.pay_method_id);
        dest.writeString(this.id);
        dest.writeString(this.ischeck);
        dest.writeString(this.address);
        dest.writeString(this.user_phone);
        dest.writeString(this.name);
        dest.writeString(this.total_room_price);
        dest.writeString(this.total_pay_price);
        dest.writeString(this.h_phone);
        dest.writeString(this.user_id);
        dest.writeString(this.keys_app_hotel_id);
        dest.writeString(this.order_date);
        dest.writeString(this.rejectReason);
        dest.writeString(this.img);
        dest.writeString(this.channel);
        dest.writeString(this.steward_confirm_date);
    }

    /**
     * Must read the same twenty-two strings in the same sequence. If one read were dropped, every
     * later field would take its neighbour's value, and the parcel's last string would be left
     * unread.
     */
    protected HotelGuestOrderVO(Parcel in) {
        this.max_guest_num = in.readString();
        this.bb_work_day_price = in.readString();
        this.cancel_edit_flag = in.readString();
        this.status = in.readString();
        this.total_room_num = in.readString();
        this.type = in.readString();
        this.pay_method_id = in.readString();
        this.id = in.readString();
        this.ischeck = in.readString();
        this.address = in.readString();
        this.user_phone = in.readString();
        this.name = in.readString();
        this.total_room_price = in.readString();
        this.total_pay_price = in.readString();
        this.h_phone = in.readString();
        this.user_id = in.readString();
        this.keys_app_hotel_id = in.readString();
        this.order_date = in.readString();
        this.rejectReason = in.readString();
        this.img = in.readString();
        this.channel = in.readString();
        this.steward_confirm_date = in.readString();
    }
}
