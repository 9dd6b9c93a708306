/*
 * Holds one room's order data (prices, stay times, guests, beds and a nested RoomChangeInfoVo) and
 * lets it pass between Android components as a Parcelable. Plain getters and setters expose the
 * state. writeToParcel flattens the fields in a fixed sequence, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in exactly that sequence. Any field that
 * is added, removed or reordered must be changed in both places at once, or every later read lands
 * on the wrong data.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderEditRoomVo implements Parcelable {

    private String status;
    private String work_day_price;
    /**
     * Parcelled as a typed list, so each element goes through HotelGuestOrderGuestVO's own
     * parceling and a null list comes back as null.
     */
    private ArrayList<HotelGuestOrderGuestVO> guests;
    private String add_bed_breakfast_price;
    private String add_bed_price;
    private String img;
    private String room_price;
    private String type;
    private String room_type;
    private String id;
    private String checkout_time;
    private String checkin_time;
    /**
     * Parcelled like guests, using HotelGuestOrderBedVO.CREATOR to rebuild each element.
     */
    private ArrayList<HotelGuestOrderBedVO> beds;
    /**
     * Written with writeParcelable, which records the class name so readParcelable can rebuild it
     * with RoomChangeInfoVo's class loader; a null value round-trips as null.
     */
    private RoomChangeInfoVo roomChangeInfo;

    private String add_bed_breakfast_num;
    private String special_requirements;
    private String keys_app_room_id;
    /**
     * Boxed Integer so the day count can be absent, which is why it is parcelled with writeValue
     * and readValue rather than writeInt and readInt.
     */
    private Integer daynum;

    private String free_breakfast_count;

    private String guest_num;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWork_day_price() {
        return work_day_price;
    }

    public void setWork_day_price(String work_day_price) {
        this.work_day_price = work_day_price;
    }

    public ArrayList<HotelGuestOrderGuestVO> getGuests() {
        return guests;
    }

    public void setGuests(ArrayList<HotelGuestOrderGuestVO> guests) {
        this.guests = guests;
    }

    public String getAdd_bed_breakfast_price() {
        return add_bed_breakfast_price;
    }

    public void setAdd_bed_breakfast_price(String add_bed_breakfast_price) {
        this.add_bed_breakfast_price = add_bed_breakfast_price;
    }

    public String getAdd_bed_price() {
        return add_bed_price;
    }

    public void setAdd_bed_price(String add_bed_price) {
        this.add_bed_price = add_bed_price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRoom_price() {
        return room_price;
    }

    public void setRoom_price(String room_price) {
        this.room_price = room_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckout_time() {
        return checkout_time;
    }

    public void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time;
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public ArrayList<HotelGuestOrderBedVO> getBeds() {
        return beds;
    }

    public void setBeds(ArrayList<HotelGuestOrderBedVO> beds) {
        this.beds = beds;
    }

    public RoomChangeInfoVo getRoomChangeInfo() {
        return roomChangeInfo;
    }

    public void setRoomChangeInfo(RoomChangeInfoVo roomChangeInfo) {
        this.roomChangeInfo = roomChangeInfo;
    }

    public String getAdd_bed_breakfast_num() {
        return add_bed_breakfast_num;
    }

    public void setAdd_bed_breakfast_num(String add_bed_breakfast_num) {
        this.add_bed_breakfast_num = add_bed_breakfast_num;
    }

    public String getSpecial_requirements() {
        return special_requirements;
    }

    public void setSpecial_requirements(String special_requirements) {
        this.special_requirements = special_requirements;
    }

    public String getKeys_app_room_id() {
        return keys_app_room_id;
    }

    public void setKeys_app_room_id(String keys_app_room_id) {
        this.keys_app_room_id = keys_app_room_id;
    }

    public Integer getDaynum() {
        return daynum;
    }

    public void setDaynum(Integer daynum) {
        this.daynum = daynum;
    }

    public String getFree_breakfast_count() {
        return free_breakfast_count;
    }

    public void setFree_breakfast_count(String free_breakfast_count) {
        this.free_breakfast_count = free_breakfast_count;
    }

    public String getGuest_num() {
        return guest_num;
    }

    public void setGuest_num(String guest_num) {
        this.guest_num = guest_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format; the Parcel constructor below mirrors it
        // field for field.
        dest.writeString(this.status);
        dest.writeString(this.work_day_price);
        dest.writeTypedList(this.guests);
        dest.writeString(this.add_bed_breakfast_price);
        dest.writeString(this.add_bed_price);
        dest.writeString(this.img);
        dest.writeString(this.room_price);
        dest.writeString(this.type);
        dest.writeString(this.room_type);
        dest.writeString(this.id);
        dest.writeString(this.checkout_time);
        dest.writeString(this.checkin_time);
        dest.writeTypedList(this.beds);
        dest.writeParcelable(this.roomChangeInfo, flags);
        dest.writeString(this.add_bed_breakfast_num);
        dest.writeString(this.special_requirements);
        dest.writeString(this.keys_app_room_id);
        // writeValue writes a type tag before the value, so null becomes a null marker and, for
        // example, 3 is read back as Integer 3.
        dest.writeValue(this.daynum);
        dest.writeString(this.free_breakfast_count);
        dest.writeString(this.guest_num);
    }

    /**
     * No-argument constructor for building instances in code; every field stays null until it is
     * set.
     */
    public OrderEditRoomVo() {
    }

    /**
     * Reads in the same order writeToParcel wrote. Outside the class hierarchy and package,
     * instances come from a Parcel only through CREATOR.
     */
    protected OrderEditRoomVo(Parcel in) {
        this.status = in.readString();
        this.work_day_price = in.readString();
        this.guests = in.createTypedArrayList(HotelGuestOrderGuestVO.CREATOR);
        this.add_bed_breakfast_price = in.readString();
        this.add_bed_price = in.readString();
        this.img = in.readString();
        this.room_price = in.readString();
        this.type = in.readString();
        this.room_type = in.readString();
        this.id = in.readString();
        this.checkout_time = in.readString();
        this.checkin_time = in.readString();
        this.beds = in.createTypedArrayList(HotelGuestOrderBedVO.CREATOR);
        this.roomChangeInfo = in.readParcelable(RoomChangeInfoVo.class.getClassLoader());
        this.add_bed_breakfast_num = in.readString();
        this.special_requirements = in.readString();
        this.keys_app_room_id = in.readString();
        // The cast is needed because readValue returns Object; a written null comes back as null,
        // not 0.
        this.daynum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.free_breakfast_count = in.readString();
        this.guest_num = in.readString();
    }

    /**
     * Android finds this public static field by name to unparcel the class. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of the requested
     * length with null slots.
     */
    public static final Creator<OrderEditRoomVo> CREATOR = new Creator<OrderEditRoomVo>() {
        @Override
        public OrderEditRoomVo createFromParcel(Parcel source) {
            return new OrderEditRoomVo(source);
        }

        @Override
        public OrderEditRoomVo[] newArray(int size) {
            return new OrderEditRoomVo[size];
        }
    };
}
