/*
 * Holds one room's listing data as a Parcelable so it can be passed between Android components:
 * images, keys_app_hotel_id, type, area, counts, bed types, RoomPeitaoModel entries and
 * min_stay_num. Only roomCount and breakfastCount get explicit 0 defaults, and every list stays
 * null until a setter runs. The Parcel constructor and writeToParcel agree on one field order. In
 * that order min_stay_num comes last, after the two lists, even though it is declared before
 * peitaoModels.
 */
package com.talnefen.one.android.model.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.UploadImageModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;

import java.util.ArrayList;

public class HotelRoomModel implements Parcelable {
    private ArrayList<UploadImageModel> uploadImageModels;

    private String keys_app_hotel_id;
    private String hotelType;
    private String hotelArea;
    private int roomCount = 0;
    private int breakfastCount = 0;
    private ArrayList<BedTypeCountModel> bedTypeCountModels;
    /**
     * A plain int that defaults to 0; nothing checks that it is positive.
     */
    private int min_stay_num;

    private ArrayList<RoomPeitaoModel> peitaoModels;

    public ArrayList<UploadImageModel> getUploadImageModels() {
        return uploadImageModels;
    }

    public void setUploadImageModels(ArrayList<UploadImageModel> uploadImageModels) {
        this.uploadImageModels = uploadImageModels;
    }

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public String getHotelArea() {
        return hotelArea;
    }

    public void setHotelArea(String hotelArea) {
        this.hotelArea = hotelArea;
    }

    public String getKeys_app_hotel_id() {
        return keys_app_hotel_id;
    }

    public void setKeys_app_hotel_id(String keys_app_hotel_id) {
        this.keys_app_hotel_id = keys_app_hotel_id;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getBreakfastCount() {
        return breakfastCount;
    }

    public void setBreakfastCount(int breakfastCount) {
        this.breakfastCount = breakfastCount;
    }

    public ArrayList<BedTypeCountModel> getBedTypeCountModels() {
        return bedTypeCountModels;
    }

    public void setBedTypeCountModels(ArrayList<BedTypeCountModel> bedTypeCountModels) {
        this.bedTypeCountModels = bedTypeCountModels;
    }

    public int getMin_stay_num() {
        return min_stay_num;
    }

    public void setMin_stay_num(int min_stay_num) {
        this.min_stay_num = min_stay_num;
    }

    public ArrayList<RoomPeitaoModel> getPeitaoModels() {
        return peitaoModels;
    }

    public void setPeitaoModels(ArrayList<RoomPeitaoModel> peitaoModels) {
        this.peitaoModels = peitaoModels;
    }

    public HotelRoomModel() {
    }

    /**
     * Matches writeToParcel step by step: the image list, three strings, two ints, the bed-type
     * list, the peitao list, then min_stay_num. Moving the min_stay_num read earlier, to follow
     * declaration order, would read the bed-type list's length as the stay count and misalign
     * every read after it.
     */
    protected HotelRoomModel(Parcel in) {
        this.uploadImageModels = in.createTypedArrayList(UploadImageModel.CREATOR);
        this.keys_app_hotel_id = in.readString();
        this.hotelType = in.readString();
        this.hotelArea = in.readString();
        this.roomCount = in.readInt();
        this.breakfastCount = in.readInt();
        this.bedTypeCountModels = in.createTypedArrayList(BedTypeCountModel.CREATOR);
        this.peitaoModels = in.createTypedArrayList(RoomPeitaoModel.CREATOR);
        this.min_stay_num = in.readInt();
    }

    public static final Creator<HotelRoomModel> CREATOR = new Creator<HotelRoomModel>() {
        @Override
        public HotelRoomModel createFromParcel(Parcel source) {
            return new HotelRoomModel(source);
        }

        @Override
        public HotelRoomModel[] newArray(int size) {
            return new HotelRoomModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as null and an empty list as empty, and both read back
        // the same way.
        dest.writeTypedList(this.uploadImageModels);
        dest.writeString(this.keys_app_hotel_id);
        dest.writeString(this.hotelType);
        dest.writeString(this.hotelArea);
        // The counts are written as raw ints with no range check, so negative values pass through
        // unchanged.
        dest.writeInt(this.roomCount);
        dest.writeInt(this.breakfastCount);
        dest.writeTypedList(this.bedTypeCountModels);
        dest.writeTypedList(this.peitaoModels);
        dest.writeInt(this.min_stay_num);
    }
}
