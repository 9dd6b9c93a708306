/*
 * Describes one booked room in an order: prices and times as strings, guests and beds as lists, an
 * optional room change record, and selection, cancel and new-date fields that are parceled with
 * the rest. writeToParcel writes the scalar values first, then the bed list, the guest list, the
 * change record, the two flags and the new dates, and the Parcel constructor reads them back in
 * exactly that order. Nested types are rebuilt through their own CREATOR or class loader, so any
 * change to their parcel layout also changes what this class reads.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HotelGuestOrderRoomVO implements Parcelable {
    public static final Creator<HotelGuestOrderRoomVO> CREATOR = new Creator<HotelGuestOrderRoomVO>() {
        public HotelGuestOrderRoomVO createFromParcel(Parcel source) {
            return new HotelGuestOrderRoomVO(source);
        }

        public HotelGuestOrderRoomVO[] newArray(int size) {
            return new HotelGuestOrderRoomVO[size];
        }
    };

    /**
     * Stored as an int, while the day count on the change record and most numeric-looking values
     * here are strings.
     */
    private int daynum;
    /**
     * May be null. The getter and setter pass the list by reference, so editing the returned list
     * changes this room.
     */
    private ArrayList<HotelGuestOrderGuestVO> guests;
    private String status;// 单间房间状态
    private String work_day_price;// 每个工作日对应的价格
    private String add_bed_breakfast_price;// 早餐费单价
    private String add_bed_price;// 加床费单价
    private String img;// 图片URL
    private String room_price;// 房间价格
    private String type;// 房间类型
    private String room_type;// 房间名称
    private String checkout_time;
    private String checkin_time;
    private String special_requirements;
    private String add_bed_breakfast_num;
    private String keys_app_order_id;// 订单ID
    private String keys_app_room_id;// 房间id
    private String guest_num;// 单间入住人数
    private String id;// 主键ID
    private String free_breakfast_count;// 单间免费早餐数
    /**
     * Optional. A null value is carried through writeParcelable and readParcelable as null.
     */
    private HotelGuestOrderRoomChangeVO roomChangeInfo;
    private ArrayList<HotelGuestOrderBedVO> beds;
    /**
     * Both flags travel through the parcel as single bytes, so their values are kept when the room
     * is handed to another component.
     */
    private boolean isSelect;// 是否选中
    private boolean isCalcel;// 选择取消
    /**
     * These are written at the very end of the parcel, after the flags, unlike checkin_time and
     * checkout_time, which are written among the first strings.
     */
    private String newCheckintime;
    private String newCheckouttime;
    /**
     * Stays 0 until set, because int fields default to 0; the parcel constructor restores whatever
     * value was written.
     */
    private int newDaynum;

    public String getKeys_app_order_id() {
        return this.keys_app_order_id;
    }

    public void setKeys_app_order_id(String keys_app_order_id) {
        this.keys_app_order_id = keys_app_order_id;
    }

    public HotelGuestOrderRoomChangeVO getRoomChangeInfo() {
        return this.roomChangeInfo;
    }

    public void setRoomChangeInfo(HotelGuestOrderRoomChangeVO roomChangeInfo) {
        this.roomChangeInfo = roomChangeInfo;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<HotelGuestOrderBedVO> getBeds() {
        return this.beds;
    }

    public void setBeds(ArrayList<HotelGuestOrderBedVO> beds) {
        this.beds = beds;
    }

    public ArrayList<HotelGuestOrderGuestVO> getGuests() {
        return this.guests;
    }

    public void setGuests(ArrayList<HotelGuestOrderGuestVO> guests) {
        this.guests = guests;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWork_day_price() {
        return this.work_day_price;
    }

    public void setWork_day_price(String work_day_price) {
        this.work_day_price = work_day_price;
    }

    public String getAdd_bed_breakfast_price() {
        return this.add_bed_breakfast_price;
    }

    public void setAdd_bed_breakfast_price(String add_bed_breakfast_price) {
        this.add_bed_breakfast_price = add_bed_breakfast_price;
    }

    public String getAdd_bed_price() {
        return this.add_bed_price;
    }

    public void setAdd_bed_price(String add_bed_price) {
        this.add_bed_price = add_bed_price;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRoom_price() {
        return this.room_price;
    }

    public void setRoom_price(String room_price) {
        this.room_price = room_price;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_type() {
        return this.room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getCheckout_time() {
        return this.checkout_time;
    }

    public void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time;
    }

    public String getCheckin_time() {
        return this.checkin_time;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public String getSpecial_requirements() {
        return this.special_requirements;
    }

    public void setSpecial_requirements(String special_requirements) {
        this.special_requirements = special_requirements;
    }

    public String getAdd_bed_breakfast_num() {
        return this.add_bed_breakfast_num;
    }

    public void setAdd_bed_breakfast_num(String add_bed_breakfast_num) {
        this.add_bed_breakfast_num = add_bed_breakfast_num;
    }

    public int getDaynum() {
        return this.daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public String getGuest_num() {
        return this.guest_num;
    }

    public void setGuest_num(String guest_num) {
        this.guest_num = guest_num;
    }

    public String getFree_breakfast_count() {
        return this.free_breakfast_count;
    }

    public void setFree_breakfast_count(String free_breakfast_count) {
        this.free_breakfast_count = free_breakfast_count;
    }

    public String getKeys_app_room_id() {
        return this.keys_app_room_id;
    }

    public void setKeys_app_room_id(String keys_app_room_id) {
        this.keys_app_room_id = keys_app_room_id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter and setter drop the is prefix from the field name, so setSelect(true) sets
     * isSelect.
     */
    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isCalcel() {
        return this.isCalcel;
    }

    /**
     * Writes the isCalcel field, which is parceled as one byte right after isSelect.
     */
    public void setCalcel(boolean isCalcel) {
        this.isCalcel = isCalcel;
    }

    public String getNewCheckintime() {
        return this.newCheckintime;
    }

    public void setNewCheckintime(String newCheckintime) {
        this.newCheckintime = newCheckintime;
    }

    public String getNewCheckouttime() {
        return this.newCheckouttime;
    }

    public void setNewCheckouttime(String newCheckouttime) {
        this.newCheckouttime = newCheckouttime;
    }

    public int getNewDaynum() {
        return this.newDaynum;
    }

    public void setNewDaynum(int newDaynum) {
        this.newDaynum = newDaynum;
    }

    /**
     * Leaves every reference field null, both flags false and both day counts 0 until setters fill
     * them.
     */
    public HotelGuestOrderRoomVO() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here differs from the field declaration order: it starts with
     * keys_app_order_id and puts id after room_type. Only agreement with the Parcel constructor
     * matters, not the order of declaration.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keys_app_order_id);
        dest.writeString(this.status);
        dest.writeString(this.work_day_price);
        dest.writeString(this.add_bed_breakfast_price);
        dest.writeString(this.add_bed_price);
        dest.writeString(this.img);
        dest.writeString(this.room_price);
        dest.writeString(this.type);
        dest.writeString(this.room_type);
        dest.writeString(this.id);
        dest.writeString(this.checkout_time);
        dest.writeString(this.checkin_time);
        dest.writeString(this.special_requirements);
        dest.writeString(this.add_bed_breakfast_num);
        dest.writeString(this.keys_app_room_id);
        dest.writeInt(this.daynum);
        dest.writeString(this.guest_num);
        dest.writeString(this.free_breakfast_count);
        // writeTypedList writes the element count, then each element through its own
        // writeToParcel. A null list is written as -1, which createTypedArrayList reads back as
        // null, while an empty list comes back empty.
        dest.writeTypedList(this.beds);
        dest.writeTypedList(this.guests);
        // writeParcelable records the class name before the contents so the reader can rebuild the
        // right type, and it passes flags on unchanged to the nested write.
        dest.writeParcelable(this.roomChangeInfo, flags);
        // Each boolean is packed as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (this.isSelect ? 1 : 0));
        dest.writeByte((byte) (this.isCalcel ? 1 : 0));
        dest.writeString(this.newCheckintime);
        dest.writeString(this.newCheckouttime);
        dest.writeInt(this.newDaynum);
    }

    /**
     * Reads every value in the exact sequence writeToParcel wrote it. Inserting, removing or
     * reordering one step on one side only shifts all later values; for example, a string read
     * would land where daynum's int was written.
     */
    protected HotelGuestOrderRoomVO(Parcel in) {
        this.keys_app_order_id = in.readString();
        this.status = in.readString();
        this.work_day_price = in.readString();
        this.add_bed_breakfast_price = in.readString();
        this.add_bed_price = in.readString();
        this.img = in.readString();
        this.room_price = in.readString();
        this.type = in.readString();
        this.room_type = in.readString();
        this.id = in.readString();
        this.checkout_time = in.readString();
        this.checkin_time = in.readString();
        this.special_requirements = in.readString();
        this.add_bed_breakfast_num = in.readString();
        this.keys_app_room_id = in.readString();
        this.daynum = in.readInt();
        this.guest_num = in.readString();
        this.free_breakfast_count = in.readString();
        // Beds are read before guests because they were written first. Each list is rebuilt
        // through its element type's CREATOR.
        this.beds = in.createTypedArrayList(HotelGuestOrderBedVO.CREATOR);
        this.guests = in.createTypedArrayList(HotelGuestOrderGuestVO.CREATOR);
        // Passing this class's loader lets readParcelable resolve the class name stored by
        // writeParcelable. The cast holds because that name is HotelGuestOrderRoomChangeVO or the
        // value is null.
        this.roomChangeInfo = (HotelGuestOrderRoomChangeVO) in.readParcelable(HotelGuestOrderRoomChangeVO.class.getClassLoader());
        // Any non-zero byte reads as true, so the written 1 maps back to true and 0 to false.
        this.isSelect = in.readByte() != (byte) 0;
        this.isCalcel = in.readByte() != (byte) 0;
        this.newCheckintime = in.readString();
        this.newCheckouttime = in.readString();
        // Last read, matching the last write; nothing else in the parcel belongs to this room
        // after it.
        this.newDaynum = in.readInt();
    }
}
