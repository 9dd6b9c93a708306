/*
 * Cancellation request attached to a booking, holding its dates, reason, refund figures and
 * status, and linked to the order through keys_app_order_id. It is an Android Parcelable.
 * writeToParcel emits its twelve string fields in a fixed order, and the Parcel constructor, used
 * by CREATOR, reads them back one for one. Values are stored and returned exactly as set, with no
 * parsing of dates or amounts.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelGuestOrderCancelOrderVO implements Parcelable {
	
	private String id;
	private String apply_date;
	/**
	 * Status of the cancellation itself, held apart from order_status, which is stored separately
	 * below.
	 */
	private String status;
	private String reason;
	/**
	 * Refund fee, separate from refound_amount at the bottom; neither is derived from the other
	 * here.
	 */
	private String refound_fee;
	private String guest_confirm_date;
	/**
	 * Third confirmation date besides the guest and steward ones; all three are independent
	 * strings.
	 */
	private String comfirm_date;
	private String steward_confirm_date;
	private String keys_app_order_id;
	private String comment;
	private String order_status;
	private String refound_amount;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getRefound_fee() {
		return refound_fee;
	}
	public void setRefound_fee(String refound_fee) {
		this.refound_fee = refound_fee;
	}
	public String getGuest_confirm_date() {
		return guest_confirm_date;
	}
	public void setGuest_confirm_date(String guest_confirm_date) {
		this.guest_confirm_date = guest_confirm_date;
	}
	public String getComfirm_date() {
		return comfirm_date;
	}
	public void setComfirm_date(String comfirm_date) {
		this.comfirm_date = comfirm_date;
	}
	public String getSteward_confirm_date() {
		return steward_confirm_date;
	}
	public void setSteward_confirm_date(String steward_confirm_date) {
		this.steward_confirm_date = steward_confirm_date;
	}
	public String getKeys_app_order_id() {
		return keys_app_order_id;
	}
	public void setKeys_app_order_id(String keys_app_order_id) {
		this.keys_app_order_id = keys_app_order_id;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getRefound_amount() {
		return refound_amount;
	}
	public void setRefound_amount(String refound_amount) {
		this.refound_amount = refound_amount;
	}
	
	/**
	 * Empty constructor for filling the object through setters.
	 */
	public HotelGuestOrderCancelOrderVO(){
		
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
        dest.writeString(this.apply_date);
        dest.writeString(this.status);
        dest.writeString(this.reason);
        dest.writeString(this.refound_fee);
        dest.writeString(this.guest_confirm_date);
        dest.writeString(this.comfirm_date);
        dest.writeString(this.steward_confirm_date);
        dest.writeString(this.keys_app_order_id);
        dest.writeString(this.comment);
        dest.writeString(this.order_status);
        dest.writeString(this.refound_amount);
	}
	/**
	 * Mirrors writeToParcel read for read. With twelve strings written, reading only eleven would
	 * leave refound_amount null and the Parcel position short for whatever is read next.
	 */
	protected HotelGuestOrderCancelOrderVO(Parcel in) {
		this.id = in.readString();
        this.apply_date = in.readString();
        this.status = in.readString();
        this.reason = in.readString();
        this.refound_fee = in.readString();
        this.guest_confirm_date = in.readString();
        this.comfirm_date = in.readString();
        this.steward_confirm_date = in.readString();
        this.keys_app_order_id = in.readString();
        this.comment = in.readString();
        this.order_status = in.readString();
        this.refound_amount = in.readString();
	}
	/**
	 * Static factory the Android framework requires and finds by the name CREATOR; it rebuilds
	 * this object and sizes arrays of it.
	 */
	public static final Parcelable.Creator<HotelGuestOrderCancelOrderVO> CREATOR = new Parcelable.Creator<HotelGuestOrderCancelOrderVO>() {
        @Override
        public HotelGuestOrderCancelOrderVO createFromParcel(Parcel source) {
            return new HotelGuestOrderCancelOrderVO(source);
        }
  
        @Override
        public HotelGuestOrderCancelOrderVO[] newArray(int size) {
            return new HotelGuestOrderCancelOrderVO[size];
        }
    };

	
	
}
