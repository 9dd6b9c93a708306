/*
 * Declares how callers reach a shared HotelAllModel, two jump flags, a settable room photo list
 * and a read-only hotel photo list, plus temp id and ordering strings and a temporary save
 * reporting through OnSaveTemporaryCallBack.
 */
package com.talnefen.one.android.listener;

import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;

import java.util.ArrayList;

public interface OnHotelParamsMapListener {

    public void saveTemporary(String homeFlag,OnSaveTemporaryCallBack onSaveTemporaryCallBack);

    public HotelAllModel getHotelAllModel();

    HotelAllModel setHotelAllModel(HotelAllModel hotelAllModel);

    public boolean isFirstJumped();

    public void setFirstJumped(boolean isFirstJumped);

    public boolean isSecJumped();

    public void setSecJumped(boolean isSecJumped);

    public void setHotelRoomPhotos(ArrayList<String> photoList);

    public ArrayList<String> getHotelRoomPhotos();

    public ArrayList<String> getHotelPhotos();

    public String getTempId();

    public String getOrderBy();
}
