package com.talnefen.one.android.network.requestbean.landlord.hotel;

import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;

import java.io.Serializable;
import java.util.List;

/**
 * The new price policy of a hotel room: its room settings, the preferential policies and the day prices, for
 * the room of that id (type "01" a hotel room).
 */
public class UpdateHotelPricePolicyBean implements Serializable {
    private String type;
    private String id;
    private List<SaveRoomBean> room;
    private List<PreferentialZcBean> preferential_zc;
    private List<PriceBean> price;

    public UpdateHotelPricePolicyBean(String type, String id, List<SaveRoomBean> room,
                                      List<PreferentialZcBean> preferential_zc, List<PriceBean> price) {
        this.type = type;
        this.id = id;
        this.room = room;
        this.preferential_zc = preferential_zc;
        this.price = price;
    }
}
