/*
 * Holds one guest's details for a room in an order as ten nullable strings and carries them
 * between Android components through a Parcel. writeToParcel writes the fields in one fixed
 * sequence, and the Parcel constructor reads them back in that same sequence, so the two methods
 * must change together. CREATOR is the entry point that Android and HotelGuestOrderRoomVO use to
 * rebuild instances, including whole lists of guests read with createTypedArrayList.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelGuestOrderGuestVO implements Parcelable {

	private String guest_sir_name;// 姓名称谓
	private String id;// 主键ID
	private String guest_given_name;// 姓名
	private String guest_id_card_type; // 证件类型ID
	/**
	 * Kept apart from id and carried through the parcel unchanged, in fifth position.
	 */
	private String guest_id;
	private String guest_id_card;// 证件号
	private String guest_nationality;// 国籍
	private String guest_special_requirements;// 特殊要求
	private String guest_earliest_checkin_time;// 最早到店时间
	private String keys_app_order_room_id;// 订单房间表主键ID
	
	
	public String getGuest_sir_name() {
		return guest_sir_name;
	}
	public void setGuest_sir_name(String guest_sir_name) {
		this.guest_sir_name = guest_sir_name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGuest_given_name() {
		return guest_given_name;
	}
	public void setGuest_given_name(String guest_given_name) {
		this.guest_given_name = guest_given_name;
	}
	public String getGuest_id_card_type() {
		return guest_id_card_type;
	}
	public void setGuest_id_card_type(String guest_id_card_type) {
		this.guest_id_card_type = guest_id_card_type;
	}
	public String getGuest_id() {
		return guest_id;
	}
	public void setGuest_id(String guest_id) {
		this.guest_id = guest_id;
	}
	public String getGuest_id_card() {
		return guest_id_card;
	}
	public void setGuest_id_card(String guest_id_card) {
		this.guest_id_card = guest_id_card;
	}
	public String getGuest_nationality() {
		return guest_nationality;
	}
	public void setGuest_nationality(String guest_nationality) {
		this.guest_nationality = guest_nationality;
	}
	public String getGuest_special_requirements() {
		return guest_special_requirements;
	}
	public void setGuest_special_requirements(String guest_special_requirements) {
		this.guest_special_requirements = guest_special_requirements;
	}
	public String getGuest_earliest_checkin_time() {
		return guest_earliest_checkin_time;
	}
	public void setGuest_earliest_checkin_time(String guest_earliest_checkin_time) {
		this.guest_earliest_checkin_time = guest_earliest_checkin_time;
	}
	public String getKeys_app_order_room_id() {
		return keys_app_order_room_id;
	}
	public void setKeys_app_order_room_id(String keys_app_order_room_id) {
		this.keys_app_order_room_id = keys_app_order_room_id;
	}
	
	
	/**
	 * Returns 0 because no field is a file descriptor, so no special-contents flag applies.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(guest_sir_name);
		dest.writeString(id);
		dest.writeString(guest_given_name);
		dest.writeString(guest_id_card_type);
		dest.writeString(guest_id);
		dest.writeString(guest_id_card);
		dest.writeString(guest_nationality);
		dest.writeString(guest_special_requirements);
		dest.writeString(guest_earliest_checkin_time);
		dest.writeString(keys_app_order_room_id);
	}
	/**
	 * Builds an empty instance for code that fills the fields through setters; every field starts
	 * as null.
	 */
	public HotelGuestOrderGuestVO() {
		super();
	}
	/**
	 * Must read exactly as many strings, in exactly the order writeToParcel wrote them. Adding a
	 * field to one method but not the other shifts every later value into the wrong field, and
	 * inside a room's guest list it also misaligns the guests that follow.
	 */
	protected HotelGuestOrderGuestVO(Parcel in){
	    
		guest_sir_name = in.readString();
		id = in.readString();
		guest_given_name = in.readString();
		guest_id_card_type = in.readString();
		guest_id = in.readString();
		guest_id_card = in.readString();
		guest_nationality = in.readString();
		guest_special_requirements = in.readString();
		guest_earliest_checkin_time = in.readString();
		keys_app_order_room_id  = in.readString();
	}
	/**
	 * Used when a single guest is unparcelled and by HotelGuestOrderRoomVO to rebuild its guests
	 * list. newArray only allocates, leaving every slot null.
	 */
	public static final Parcelable.Creator<HotelGuestOrderGuestVO> CREATOR = new Parcelable.Creator<HotelGuestOrderGuestVO>() {
		public HotelGuestOrderGuestVO createFromParcel(Parcel in) {
	        return new HotelGuestOrderGuestVO(in);
	    }
	    public HotelGuestOrderGuestVO[] newArray(int size) {
	        return new HotelGuestOrderGuestVO[size];
	    }
	};
	
}
