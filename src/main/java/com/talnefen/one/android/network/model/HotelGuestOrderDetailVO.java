/*
 * Full booking detail that bundles the order, pay detail, room list, cancellation, change request
 * and review into one Parcelable. writeToParcel writes each part in turn, using writeParcelable
 * for nested objects and writeTypedList for rooms. The Parcel constructor reads them back in the
 * same order with the matching calls. Any part may be null; the Parcel methods used record that
 * and restore null.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HotelGuestOrderDetailVO implements Parcelable {

	private HotelGuestOrderVO order;
	private HotelGuestOrderPayDetailVo payDetail;
	private ArrayList<HotelGuestOrderRoomVO> rooms;
	private HotelGuestOrderCancelOrderVO cancelOrder;
	private HotelGuestOrderChangeOrderVO changeOrder;
	private HotelGuestOrderCommentVO orderCommentInfo;

	public HotelGuestOrderVO getOrder() {
		return order;
	}

	public void setOrder(HotelGuestOrderVO order) {
		this.order = order;
	}

	public HotelGuestOrderPayDetailVo getPayDetail() {
		return payDetail;
	}

	public void setPayDetail(HotelGuestOrderPayDetailVo payDetail) {
		this.payDetail = payDetail;
	}

	public ArrayList<HotelGuestOrderRoomVO> getRooms() {
		return rooms;
	}

	public void setRooms(ArrayList<HotelGuestOrderRoomVO> rooms) {
		this.rooms = rooms;
	}

	public HotelGuestOrderCancelOrderVO getCancelOrder() {
		return cancelOrder;
	}

	public void setCancelOrder(HotelGuestOrderCancelOrderVO cancelOrder) {
		this.cancelOrder = cancelOrder;
	}

	public HotelGuestOrderChangeOrderVO getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(HotelGuestOrderChangeOrderVO changeOrder) {
		this.changeOrder = changeOrder;
	}

	public HotelGuestOrderCommentVO getOrderCommentInfo() {
		return orderCommentInfo;
	}

	public void setOrderCommentInfo(HotelGuestOrderCommentVO orderCommentInfo) {
		this.orderCommentInfo = orderCommentInfo;
	}

	
	
	public HotelGuestOrderDetailVO() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// flags is passed on to each nested writeParcelable so they all follow the same write
		// mode.
		dest.writeParcelable(this.order, flags);
		dest.writeParcelable(this.payDetail, flags);
		// writeTypedList writes the count and then each room without class names, so it must be
		// read with createTypedArrayList and the room CREATOR, not readParcelable.
		dest.writeTypedList(this.rooms);
		dest.writeParcelable(this.cancelOrder, flags);
		dest.writeParcelable(this.changeOrder, flags);
		dest.writeParcelable(this.orderCommentInfo, flags);
	}

	protected HotelGuestOrderDetailVO(Parcel in) {
		// writeParcelable stored the class name; passing this class loader lets the Parcel find
		// the app class and rebuild it.
		this.order = in.readParcelable(HotelGuestOrderVO.class
				.getClassLoader());
		this.payDetail = in
				.readParcelable(HotelGuestOrderPayDetailVo.class
						.getClassLoader());
		// A list written as null comes back null, not empty.
		this.rooms = in.createTypedArrayList(HotelGuestOrderRoomVO.CREATOR);
		this.cancelOrder = in.readParcelable(HotelGuestOrderCancelOrderVO.class.getClassLoader());
		this.changeOrder = in.readParcelable(HotelGuestOrderChangeOrderVO.class.getClassLoader());
		this.orderCommentInfo = in.readParcelable(HotelGuestOrderCommentVO.class.getClassLoader());
	}

	/**
	 * Framework factory found by name; it delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<HotelGuestOrderDetailVO> CREATOR = new Parcelable.Creator<HotelGuestOrderDetailVO>() {
		@Override
		public HotelGuestOrderDetailVO createFromParcel(Parcel source) {
			return new HotelGuestOrderDetailVO(source);
		}

		@Override
		public HotelGuestOrderDetailVO[] newArray(int size) {
			return new HotelGuestOrderDetailVO[size];
		}
	};

}
