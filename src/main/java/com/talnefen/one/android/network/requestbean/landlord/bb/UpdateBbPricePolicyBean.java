/*
 * Holds a type, an id and four lists of BbRoomBean, BedAddInfoBean, PreferentialZcBean and
 * PriceBean entries as a plain object with no Parcel support. The constructor and setters keep the
 * caller's list references without copying them.
 */
package com.talnefen.one.android.network.requestbean.landlord.bb;

import com.talnefen.one.android.network.requestbean.landlord.BedAddInfoBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;

import java.util.List;

public class UpdateBbPricePolicyBean {
    /**
     * Typed as List, so the ArrayLists held by BbPriceCommonModel can be passed straight in.
     */
    private List<BbRoomBean> room;
    private List<BedAddInfoBean> bed_add_info;
    private List<PreferentialZcBean> preferential_zc;
    private List<PriceBean> price;
    private String type;
    private String id;

    /**
     * Arguments run type, id, room, bed_add_info, preferential_zc, price, which differs from field
     * order. Each list is stored as the same reference, so later changes the caller makes to it
     * show up here.
     */
    public UpdateBbPricePolicyBean(String type,String id, List<BbRoomBean> room, List<BedAddInfoBean> bed_add_info, List<PreferentialZcBean> preferential_zc, List<PriceBean> price) {
        this.type = type;
        this.id = id;
        this.room = room;
        this.bed_add_info = bed_add_info;
        this.preferential_zc = preferential_zc;
        this.price = price;
    }

    /**
     * Leaves all six fields null until they are set.
     */
    public UpdateBbPricePolicyBean() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<BbRoomBean> getRoom() {
        return room;
    }

    public void setRoom(List<BbRoomBean> room) {
        this.room = room;
    }

    public List<BedAddInfoBean> getBed_add_info() {
        return bed_add_info;
    }

    public void setBed_add_info(List<BedAddInfoBean> bed_add_info) {
        this.bed_add_info = bed_add_info;
    }

    public List<PreferentialZcBean> getPreferential_zc() {
        return preferential_zc;
    }

    public void setPreferential_zc(List<PreferentialZcBean> preferential_zc) {
        this.preferential_zc = preferential_zc;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }
}
