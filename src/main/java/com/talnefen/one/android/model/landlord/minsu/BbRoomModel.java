/*
 * Gathers a room listing's details into one Parcelable so they can be passed between Android
 * components: images, text, nested models for address, type, description and traffic, counts, wifi
 * details and a minimum stay. Nested models are written with writeParcelable or writeTypedList. A
 * round trip of this class also runs the write and read code of each nested class, including
 * BbRoomTypeModel and MinsuRoomDescModel. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same sequence.
 */
package com.talnefen.one.android.model.landlord.minsu;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.UploadImageModel;

import java.util.ArrayList;

public class BbRoomModel implements Parcelable {
    /**
     * The lists and nested models have no initializer and stay null until set. Most string fields
     * below start as empty strings.
     */
    private ArrayList<UploadImageModel> uploadImageModels;
    private String roomTitle = "";
    private String roomDesc = "";
    private AddressModel addressModel;
    private BbRoomTypeModel bbRoomTypeModel;
    /**
     * Guest and bed counts are held as strings, so no numeric range is checked here. They start as
     * "" and can hold any text a setter passes in.
     */
    private String maxGuestNum = "";
    private String bedCount = "";
    private String wifiName = "";
    private String wifiPwd = "";
    private MinsuRoomDescModel minsuRoomDescModel;
    private ArrayList<RoomPeitaoModel> roomPeitaoModels;

    private TrafficAreaModel trafficAreaModel; //往来交通
    /**
     * The default of 0 survives parcelling, because the value is written and read as a plain int.
     */
    private int minStayNum = 0;//最少入住天数


    /**
     * Creates a model whose strings are empty, whose minStayNum is 0 and whose lists and nested
     * models are null.
     */
    public BbRoomModel() {
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public MinsuRoomDescModel getMinsuRoomDescModel() {
        return minsuRoomDescModel;
    }

    public void setMinsuRoomDescModel(MinsuRoomDescModel minsuRoomDescModel) {
        this.minsuRoomDescModel = minsuRoomDescModel;
    }

    public ArrayList<UploadImageModel> getUploadImageModels() {
        return uploadImageModels;
    }

    public void setUploadImageModels(ArrayList<UploadImageModel> uploadImageModels) {
        this.uploadImageModels = uploadImageModels;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public BbRoomTypeModel getBbRoomTypeModel() {
        return bbRoomTypeModel;
    }

    public void setBbRoomTypeModel(BbRoomTypeModel bbRoomTypeModel) {
        this.bbRoomTypeModel = bbRoomTypeModel;
    }

    public String getMaxGuestNum() {
        return maxGuestNum;
    }

    public void setMaxGuestNum(String maxGuestNum) {
        this.maxGuestNum = maxGuestNum;
    }

    public String getBedCount() {
        return bedCount;
    }

    public void setBedCount(String bedCount) {
        this.bedCount = bedCount;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public TrafficAreaModel getTrafficAreaModel() {
        return trafficAreaModel;
    }

    public void setTrafficAreaModel(TrafficAreaModel trafficAreaModel) {
        this.trafficAreaModel = trafficAreaModel;
    }

    public int getMinStayNum() {
        return minStayNum;
    }

    public void setMinStayNum(int minStayNum) {
        this.minStayNum = minStayNum;
    }

    public ArrayList<RoomPeitaoModel> getRoomPeitaoModels() {
        return roomPeitaoModels;
    }

    public void setRoomPeitaoModels(ArrayList<RoomPeitaoModel> roomPeitaoModels) {
        this.roomPeitaoModels = roomPeitaoModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The image list goes first, and the Parcel constructor reads it first with
        // UploadImageModel.CREATOR. A null list is written as -1 and reads back as null.
        dest.writeTypedList(this.uploadImageModels);
        dest.writeString(this.roomTitle);
        dest.writeString(this.roomDesc);
        // Each nested model is written with its class name followed by its own writeToParcel
        // output. A null nested model reads back as null.
        dest.writeParcelable(this.addressModel, flags);
        dest.writeParcelable(this.bbRoomTypeModel, flags);
        dest.writeString(this.maxGuestNum);
        dest.writeString(this.bedCount);
        dest.writeString(this.wifiName);
        dest.writeString(this.wifiPwd);
        // Writing minsuRoomDescModel also writes its two nested lists, so changes to that class's
        // order change this class's bytes as well.
        dest.writeParcelable(this.minsuRoomDescModel, flags);
        dest.writeTypedList(this.roomPeitaoModels);
        dest.writeParcelable(this.trafficAreaModel, flags);
        // minStayNum is the last value written and read. A new field added to one method but not
        // the other would shift every later read.
        dest.writeInt(this.minStayNum);
    }

    protected BbRoomModel(Parcel in) {
        // Reads mirror writeToParcel one for one. Each nested readParcelable uses its declared
        // type's class loader, and each list uses its element CREATOR.
        this.uploadImageModels = in.createTypedArrayList(UploadImageModel.CREATOR);
        this.roomTitle = in.readString();
        this.roomDesc = in.readString();
        this.addressModel = in.readParcelable(AddressModel.class.getClassLoader());
        this.bbRoomTypeModel = in.readParcelable(BbRoomTypeModel.class.getClassLoader());
        this.maxGuestNum = in.readString();
        this.bedCount = in.readString();
        this.wifiName = in.readString();
        this.wifiPwd = in.readString();
        this.minsuRoomDescModel = in.readParcelable(MinsuRoomDescModel.class.getClassLoader());
        this.roomPeitaoModels = in.createTypedArrayList(RoomPeitaoModel.CREATOR);
        this.trafficAreaModel = in.readParcelable(TrafficAreaModel.class.getClassLoader());
        this.minStayNum = in.readInt();
    }

    /**
     * The platform calls this to unparcel a BbRoomModel. newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<BbRoomModel> CREATOR = new Parcelable.Creator<BbRoomModel>() {
        @Override
        public BbRoomModel createFromParcel(Parcel source) {
            return new BbRoomModel(source);
        }

        @Override
        public BbRoomModel[] newArray(int size) {
            return new BbRoomModel[size];
        }
    };
}
