/*
 * Groups four lists (BbRoomBean, PriceBean, BedAddInfoBean and PreferentialZcBean entries) so they
 * can travel together through an Android Parcel. writeToParcel writes each list with
 * writeTypedList in a fixed order. The Parcel constructor reads them back in that same order
 * through each element type's CREATOR, and the static CREATOR wraps that constructor. Getters and
 * setters hand out and store the list references themselves.
 */
package com.talnefen.one.android.network.requestbean.landlord.bb;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.network.requestbean.landlord.BedAddInfoBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;

import java.util.ArrayList;

public class BbPriceCommonModel implements Parcelable {

    private ArrayList<BbRoomBean> room;
    private ArrayList<PriceBean> price;
    private ArrayList<BedAddInfoBean> bed_add_info;
    private ArrayList<PreferentialZcBean> preferential_zc;

    public ArrayList<BbRoomBean> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<BbRoomBean> room) {
        this.room = room;
    }

    public ArrayList<BedAddInfoBean> getBed_add_info() {
        return bed_add_info;
    }

    public void setBed_add_info(ArrayList<BedAddInfoBean> bed_add_info) {
        this.bed_add_info = bed_add_info;
    }

    public ArrayList<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(ArrayList<PriceBean> price) {
        this.price = price;
    }

    public ArrayList<PreferentialZcBean> getPreferential_zc() {
        return preferential_zc;
    }

    public void setPreferential_zc(ArrayList<PreferentialZcBean> preferential_zc) {
        this.preferential_zc = preferential_zc;
    }

    /**
     * Leaves all four lists null until the setters are called.
     */
    public BbPriceCommonModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four writes must stay in the same order as the reads in the Parcel constructor, or
        // each list would be rebuilt with the wrong CREATOR. A null list is written as a null
        // marker and read back as null.
        dest.writeTypedList(room);
        dest.writeTypedList(price);
        dest.writeTypedList(bed_add_info);
        dest.writeTypedList(preferential_zc);
    }

    protected BbPriceCommonModel(Parcel in) {
        // Each read uses the element type's own CREATOR to rebuild its list, in the order the
        // lists were written.
        room=in.createTypedArrayList(BbRoomBean.CREATOR);
        price=in.createTypedArrayList(PriceBean.CREATOR);
        bed_add_info=in.createTypedArrayList(BedAddInfoBean.CREATOR);
        preferential_zc=in.createTypedArrayList(PreferentialZcBean.CREATOR);
    }

    public static final Parcelable.Creator<BbPriceCommonModel> CREATOR = new Parcelable.Creator<BbPriceCommonModel>() {
        @Override
        public BbPriceCommonModel createFromParcel(Parcel source) {
            return new BbPriceCommonModel(source);
        }

        @Override
        public BbPriceCommonModel[] newArray(int size) {
            return new BbPriceCommonModel[size];
        }
    };
}
