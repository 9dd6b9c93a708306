/*
 * Review left for a booking, with ids tying it to the hotel, order room, order and user, plus tag
 * text, four star scores and a creation date. As a Parcelable it writes five strings, then four
 * ints, then two strings, and the Parcel constructor reads the same types in the same sequence.
 * Star scores are plain ints with no range checks and default to 0 when unset.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelGuestOrderCommentVO implements Parcelable {
	private String id;
	private String keys_app_hotel_id;
	private String keys_app_order_room_id;
	private String keys_app_order_id;
	private String tags;
	/**
	 * Overall star score; like the three scores below, it is an int, so an unset score reads 0,
	 * not null.
	 */
	private int comment_star;
	private int health_star;
	private int clean_star;
	private int service_star;
	private String keys_app_users_id;
	private String create_date;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKeys_app_hotel_id() {
		return keys_app_hotel_id;
	}

	public void setKeys_app_hotel_id(String keys_app_hotel_id) {
		this.keys_app_hotel_id = keys_app_hotel_id;
	}

	public String getKeys_app_order_room_id() {
		return keys_app_order_room_id;
	}

	public void setKeys_app_order_room_id(String keys_app_order_room_id) {
		this.keys_app_order_room_id = keys_app_order_room_id;
	}

	public String getKeys_app_order_id() {
		return keys_app_order_id;
	}

	public void setKeys_app_order_id(String keys_app_order_id) {
		this.keys_app_order_id = keys_app_order_id;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public int getComment_star() {
		return comment_star;
	}

	public void setComment_star(int comment_star) {
		this.comment_star = comment_star;
	}

	public int getHealth_star() {
		return health_star;
	}

	public void setHealth_star(int health_star) {
		this.health_star = health_star;
	}

	public int getClean_star() {
		return clean_star;
	}

	public void setClean_star(int clean_star) {
		this.clean_star = clean_star;
	}

	public int getService_star() {
		return service_star;
	}

	public void setService_star(int service_star) {
		this.service_star = service_star;
	}

	public String getKeys_app_users_id() {
		return keys_app_users_id;
	}

	public void setKeys_app_users_id(String keys_app_users_id) {
		this.keys_app_users_id = keys_app_users_id;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public HotelGuestOrderCommentVO() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.keys_app_hotel_id);
		dest.writeString(this.keys_app_order_room_id);
		dest.writeString(this.keys_app_order_id);
		dest.writeString(this.tags);
		// Starts the numeric block; the comment, health, clean and service stars follow in that
		// order.
		dest.writeInt(this.comment_star);
		dest.writeInt(this.health_star);
		dest.writeInt(this.clean_star);
		dest.writeInt(this.service_star);
		dest.writeString(this.keys_app_users_id);
		dest.writeString(this.create_date);
	}

	/**
	 * Reads strings and ints back in write order. For example, a review with stars 5, 4, 3 and 2
	 * comes back as comment 5, health 4, clean 3 and service 2 only because the ints are read in
	 * the order written.
	 */
	protected HotelGuestOrderCommentVO(Parcel in) {
		this.id = in.readString();
		this.keys_app_hotel_id = in.readString();
		this.keys_app_order_room_id = in.readString();
		this.keys_app_order_id = in.readString();
		this.tags = in.readString();
		this.comment_star = in.readInt();
		this.health_star = in.readInt();
		this.clean_star = in.readInt();
		this.service_star = in.readInt();
		this.keys_app_users_id = in.readString();
		this.create_date = in.readString();
	}

	/**
	 * Factory the framework finds by name; createFromParcel delegates to the protected
	 * constructor.
	 */
	public static final Parcelable.Creator<HotelGuestOrderCommentVO> CREATOR = new Parcelable.Creator<HotelGuestOrderCommentVO>() {
		@Override
		public HotelGuestOrderCommentVO createFromParcel(Parcel source) {
			return new HotelGuestOrderCommentVO(source);
		}

		@Override
		public HotelGuestOrderCommentVO[] newArray(int size) {
			return new HotelGuestOrderCommentVO[size];
		}
	};
}
