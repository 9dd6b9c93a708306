/*
 * Bundles one order header with its list of rooms into a single request object. The list is stored
 * and returned as the same instance the caller passed in, so later edits to it show through
 * getRooms.
 */
package com.talnefen.one.android.network.requestbean.landlord.order;

import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.network.model.HotelGuestOrderVO;

import java.util.ArrayList;

public class UpdateHotelOrderReqBean {
	private HotelGuestOrderVO order;
	private ArrayList<HotelGuestOrderRoomVO> rooms;//多房间
	
	public HotelGuestOrderVO getOrder() {
		return order;
	}
	public void setOrder(HotelGuestOrderVO order) {
		this.order = order;
	}
	public ArrayList<HotelGuestOrderRoomVO> getRooms() {
		return rooms;
	}
	public void setRooms(ArrayList<HotelGuestOrderRoomVO> rooms) {
		this.rooms = rooms;
	}
	
}
