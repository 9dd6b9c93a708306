/*
 * Change request on a booking, with its id, status, application and confirmation dates and the pay
 * price before the change. It is Parcelable: writeToParcel writes the six strings in declaration
 * order, and the Parcel constructor, called from CREATOR, reads them back in the same order.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelGuestOrderChangeOrderVO implements Parcelable {
	
	private String order_change_id;
	private String status;
	private String apply_date;
	private String steward_confirm_date;
	private String guest_confirm_date;
	/**
	 * Pay total before the change, kept as a string and not parsed here.
	 */
	private String origin_total_pay_price;
	
	public String getOrder_change_id() {
		return order_change_id;
	}
	public void setOrder_change_id(String order_change_id) {
		this.order_change_id = order_change_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	public String getSteward_confirm_date() {
		return steward_confirm_date;
	}
	public void setSteward_confirm_date(String steward_confirm_date) {
		this.steward_confirm_date = steward_confirm_date;
	}
	public String getGuest_confirm_date() {
		return guest_confirm_date;
	}
	public void setGuest_confirm_date(String guest_confirm_date) {
		this.guest_confirm_date = guest_confirm_date;
	}
	public String getOrigin_total_pay_price() {
		return origin_total_pay_price;
	}
	public void setOrigin_total_pay_price(String origin_total_pay_price) {
		this.origin_total_pay_price = origin_total_pay_price;
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.order_change_id);
        dest.writeString(this.status);
        dest.writeString(this.apply_date);
        dest.writeString(this.steward_confirm_date);
        dest.writeString(this.guest_confirm_date);
        dest.writeString(this.origin_total_pay_price);
		
	}

	/**
	 * Empty constructor for setter-based population.
	 */
	public HotelGuestOrderChangeOrderVO() {
	}
	protected HotelGuestOrderChangeOrderVO(Parcel in) {
		this.order_change_id = in.readString();
        this.status = in.readString();
        this.apply_date = in.readString();
        this.steward_confirm_date = in.readString();
        this.guest_confirm_date = in.readString();
        this.origin_total_pay_price = in.readString();
	}
	/**
	 * Android locates this field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<HotelGuestOrderChangeOrderVO> CREATOR = new Parcelable.Creator<HotelGuestOrderChangeOrderVO>() {
        @Override
        public HotelGuestOrderChangeOrderVO createFromParcel(Parcel source) {
            return new HotelGuestOrderChangeOrderVO(source);
        }
  
        @Override
        public HotelGuestOrderChangeOrderVO[] newArray(int size) {
            return new HotelGuestOrderChangeOrderVO[size];
        }
    };

}
