/*
 * Holds the editable details of one hotel listing and lets the whole object move between Android
 * components as a Parcelable. The no-argument constructor creates empty nested models and lists,
 * so a form can fill them in place through the getters. The Parcel constructor rebuilds an
 * instance field by field. writeToParcel and the Parcel constructor share one fixed field order,
 * and that order is the only layout the byte stream has, so any field that is added, removed or
 * moved must change in both together.
 */
package com.talnefen.one.android.model.landlord.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.UploadImageModel;

import java.util.ArrayList;

public class HotelModel implements Parcelable {
    /**
     * The no-argument constructor leaves this list null, unlike the other two lists.
     * writeTypedList writes a null list as length -1, and createTypedArrayList turns that back
     * into null.
     */
    private ArrayList<UploadImageModel> uploadImageModels;


    /**
     * The text fields start as empty strings, except type, which stays null until it is set. A
     * null written to the parcel reads back as null, not as the empty default.
     */
    private String hotelName = "";
    private String type;
    private String hotelIntro = "";
    private AddressModel addressModel;
    private String buildYear = "";
    private String recentDecorationYear = "";
    /**
     * Defaults to 1 for a new hotel; setStar stores any int without a range check.
     */
    private int star = 1;
    private ArrayList<BaseDescribeModel> baseDescribeModels;
    private ArrayList<RoomPeitaoModel> hotelPeitaoModels;
    private TrafficAreaModel trafficAreaModel;

    /**
     * Builds the nested address and traffic models and both description lists up front, so callers
     * can add to them through the getters without a null check. The getters return these same
     * instances, so changes made through them land in this model.
     */
    public HotelModel() {
        addressModel = new AddressModel();
        trafficAreaModel = new TrafficAreaModel();
        hotelPeitaoModels = new ArrayList<>();
        baseDescribeModels = new ArrayList<>();
    }

    public ArrayList<UploadImageModel> getUploadImageModels() {
        return uploadImageModels;
    }

    public void setUploadImageModels(ArrayList<UploadImageModel> uploadImageModels) {
        this.uploadImageModels = uploadImageModels;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHotelIntro() {
        return hotelIntro;
    }

    public void setHotelIntro(String hotelIntro) {
        this.hotelIntro = hotelIntro;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getRecentDecorationYear() {
        return recentDecorationYear;
    }

    public void setRecentDecorationYear(String recentDecorationYear) {
        this.recentDecorationYear = recentDecorationYear;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public ArrayList<BaseDescribeModel> getBaseDescribeModels() {
        return baseDescribeModels;
    }

    public void setBaseDescribeModels(ArrayList<BaseDescribeModel> baseDescribeModels) {
        this.baseDescribeModels = baseDescribeModels;
    }

    public ArrayList<RoomPeitaoModel> getHotelPeitaoModels() {
        return hotelPeitaoModels;
    }

    public void setHotelPeitaoModels(ArrayList<RoomPeitaoModel> hotelPeitaoModels) {
        this.hotelPeitaoModels = hotelPeitaoModels;
    }

    public TrafficAreaModel getTrafficAreaModel() {
        return trafficAreaModel;
    }

    public void setTrafficAreaModel(TrafficAreaModel trafficAreaModel) {
        this.trafficAreaModel = trafficAreaModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the image list, three strings, the address, two year strings, star, two lists and the
     * traffic area, in exactly the order writeToParcel writes them. A mismatch would shift every
     * later read onto the wrong bytes.
     */
    protected HotelModel(Parcel in) {
        this.uploadImageModels = in.createTypedArrayList(UploadImageModel.CREATOR);
        this.hotelName = in.readString();
        this.type = in.readString();
        this.hotelIntro = in.readString();
        this.addressModel = in.readParcelable(AddressModel.class.getClassLoader());
        this.buildYear = in.readString();
        this.recentDecorationYear = in.readString();
        this.star = in.readInt();
        this.baseDescribeModels = in.createTypedArrayList(BaseDescribeModel.CREATOR);
        this.hotelPeitaoModels = in.createTypedArrayList(RoomPeitaoModel.CREATOR);
        this.trafficAreaModel = in.readParcelable(TrafficAreaModel.class.getClassLoader());
    }

    public static final Creator<HotelModel> CREATOR = new Creator<HotelModel>() {
        @Override
        public HotelModel createFromParcel(Parcel source) {
            return new HotelModel(source);
        }

        @Override
        public HotelModel[] newArray(int size) {
            return new HotelModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed unchanged to the nested parcelables. Typed lists are written without
        // class names, which is why reading them needs each element type's CREATOR.
        dest.writeTypedList(this.uploadImageModels);
        dest.writeString(this.hotelName);
        dest.writeString(this.type);
        dest.writeString(this.hotelIntro);
        dest.writeParcelable(this.addressModel, flags);
        dest.writeString(this.buildYear);
        dest.writeString(this.recentDecorationYear);
        dest.writeInt(this.star);
        dest.writeTypedList(this.baseDescribeModels);
        dest.writeTypedList(this.hotelPeitaoModels);
        dest.writeParcelable(this.trafficAreaModel, flags);
    }

}
