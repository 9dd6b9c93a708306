/*
 * Bundles three lists of request beans (SaveRoomBean, PriceBean and PreferentialZcBean) into one
 * Parcelable so they can be passed on together. No field is initialised, so a new instance holds
 * three null lists until the setters run, and those nulls survive a trip through a parcel.
 */
package com.talnefen.one.android.model.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveRoomBean;

import java.util.ArrayList;

public class HotelPriceCommonModel implements Parcelable {


    /**
     * The getters return these stored lists themselves, so edits made through them change this
     * model.
     */
    private ArrayList<SaveRoomBean> room;
    private ArrayList<PriceBean> price;
    private ArrayList<PreferentialZcBean> preferential_zc;


    public ArrayList<SaveRoomBean> getRoom() {
        return room;
    }

    public void setRoom(ArrayList<SaveRoomBean> room) {
        this.room = room;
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

    public HotelPriceCommonModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists are written as room, price, then preferential_zc. The Parcel constructor must
        // read them back in that same order, using the matching CREATOR for each element type.
        dest.writeTypedList(this.room);
        dest.writeTypedList(this.price);
        dest.writeTypedList(this.preferential_zc);
    }

    protected HotelPriceCommonModel(Parcel in) {
        this.room = in.createTypedArrayList(SaveRoomBean.CREATOR);
        this.price = in.createTypedArrayList(PriceBean.CREATOR);
        this.preferential_zc = in.createTypedArrayList(PreferentialZcBean.CREATOR);
    }

    public static final Creator<HotelPriceCommonModel> CREATOR = new Creator<HotelPriceCommonModel>() {
        @Override
        public HotelPriceCommonModel createFromParcel(Parcel source) {
            return new HotelPriceCommonModel(source);
        }

        @Override
        public HotelPriceCommonModel[] newArray(int size) {
            return new HotelPriceCommonModel[size];
        }
    };
}
