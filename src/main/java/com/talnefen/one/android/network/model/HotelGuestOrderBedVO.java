/*
 * Extra bed and breakfast add-on line of a booked room, carried between Android components as a
 * Parcelable. writeToParcel flattens its nine string fields in declaration order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * stay aligned. All prices and counts are strings and pass through unchanged.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelGuestOrderBedVO implements Parcelable {
	
	private String id;
	private String price;
	private String add_bed_num;
	private String breakfast_total_price;
	private String add_breakfast_num;
	private String breakfast_price;
	private String add_bed_type_id;
	private String total_price;
	private String keys_app_order_room_id;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getAdd_bed_num() {
		return add_bed_num;
	}
	public void setAdd_bed_num(String add_bed_num) {
		this.add_bed_num = add_bed_num;
	}
	public String getBreakfast_total_price() {
		return breakfast_total_price;
	}
	public void setBreakfast_total_price(String breakfast_total_price) {
		this.breakfast_total_price = breakfast_total_price;
	}
	public String getAdd_breakfast_num() {
		return add_breakfast_num;
	}
	public void setAdd_breakfast_num(String add_breakfast_num) {
		this.add_breakfast_num = add_breakfast_num;
	}
	public String getBreakfast_price() {
		return breakfast_price;
	}
	public void setBreakfast_price(String breakfast_price) {
		this.breakfast_price = breakfast_price;
	}
	public String getAdd_bed_type_id() {
		return add_bed_type_id;
	}
	public void setAdd_bed_type_id(String add_bed_type_id) {
		this.add_bed_type_id = add_bed_type_id;
	}
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public String getKeys_app_order_room_id() {
		return keys_app_order_room_id;
	}
	public void setKeys_app_order_room_id(String keys_app_order_room_id) {
		this.keys_app_order_room_id = keys_app_order_room_id;
	}
	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
        dest.writeString(this.price);
        dest.writeString(this.add_bed_num);
        dest.writeString(this.breakfast_total_price);
        dest.writeString(this.add_breakfast_num);
        dest.writeString(this.breakfast_price);
        dest.writeString(this.add_bed_type_id);
        dest.writeString(this.total_price);
        dest.writeString(this.keys_app_order_room_id);
	}
	/**
	 * No-argument constructor for building the object through setters.
	 */
	public HotelGuestOrderBedVO() {
	}
	/**
	 * Reads fields in the exact write order. If, say, price were read before id, each value would
	 * shift one field and id would hold the price.
	 */
	protected HotelGuestOrderBedVO(Parcel in) {
		this.id = in.readString();
        this.price = in.readString();
        this.add_bed_num = in.readString();
        this.breakfast_total_price = in.readString();
        this.add_breakfast_num = in.readString();
        this.breakfast_price = in.readString();
        this.add_bed_type_id = in.readString();
        this.total_price = in.readString();
        this.keys_app_order_room_id = in.readString();
	}
	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
	 * a Parcel.
	 */
	public static final Parcelable.Creator<HotelGuestOrderBedVO> CREATOR = new Parcelable.Creator<HotelGuestOrderBedVO>() {
        @Override
        public HotelGuestOrderBedVO createFromParcel(Parcel source) {
            return new HotelGuestOrderBedVO(source);
        }
  
        @Override
        public HotelGuestOrderBedVO[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new HotelGuestOrderBedVO[size];
        }
    };

	
	
}
