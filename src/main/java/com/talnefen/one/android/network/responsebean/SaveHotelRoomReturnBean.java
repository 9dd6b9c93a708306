/*
 * Holds the roomId, obj and hotelId strings as a mutable value. The no-argument constructor leaves
 * all three null. The three-argument constructor takes them in the order roomId, obj, hotelId, so
 * swapping two of these same-typed arguments still compiles but stores the wrong values.
 */
package com.talnefen.one.android.network.responsebean;

public class SaveHotelRoomReturnBean {
	private String roomId;
	private String obj;
	private String hotelId;
	public SaveHotelRoomReturnBean() {
		super();
	}
	public SaveHotelRoomReturnBean(String roomId, String obj, String hotelId) {
		super();
		this.roomId = roomId;
		this.obj = obj;
		this.hotelId = hotelId;
	}
	public String getRoomId() {
		return roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public String getObj() {
		return obj;
	}
	public void setObj(String obj) {
		this.obj = obj;
	}
	public String getHotelId() {
		return hotelId;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
}
