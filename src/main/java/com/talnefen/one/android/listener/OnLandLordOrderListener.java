/*
 * Lets callers read a HotelGuestOrderDetailVO and set a footer from two or three
 * OrderInfoFootClickVo entries, the three-argument form adding one between left and right.
 */
package com.talnefen.one.android.listener;

import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.vo.OrderInfoFootClickVo;

public interface OnLandLordOrderListener {

    HotelGuestOrderDetailVO getHotelVo();

    public void setFootView(OrderInfoFootClickVo leftFoot, OrderInfoFootClickVo rightFoot);

    public void setFootView(OrderInfoFootClickVo leftFoot, OrderInfoFootClickVo conFoot, OrderInfoFootClickVo rightFoot);

}
