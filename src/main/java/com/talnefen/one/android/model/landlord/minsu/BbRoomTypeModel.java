/*
 * Groups four CodeNameModel values into one Parcelable that BbRoomModel nests. Each value is
 * written with writeParcelable and read back in the same order using CodeNameModel's class loader.
 * Swapping two lines in only one of those methods would swap those values after a round trip.
 */
package com.talnefen.one.android.model.landlord.minsu;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.CodeNameModel;

public class BbRoomTypeModel implements Parcelable {
    private CodeNameModel liveRoom;
    private CodeNameModel bedRoom;
    private CodeNameModel toilet;
    private CodeNameModel kitchen;

    public CodeNameModel getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(CodeNameModel liveRoom) {
        this.liveRoom = liveRoom;
    }

    public CodeNameModel getBedRoom() {
        return bedRoom;
    }

    public void setBedRoom(CodeNameModel bedRoom) {
        this.bedRoom = bedRoom;
    }

    public CodeNameModel getToilet() {
        return toilet;
    }

    public void setToilet(CodeNameModel toilet) {
        this.toilet = toilet;
    }

    public CodeNameModel getKitchen() {
        return kitchen;
    }

    public void setKitchen(CodeNameModel kitchen) {
        this.kitchen = kitchen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the four values may be null. A null is written as a null class name and reads
        // back as null.
        dest.writeParcelable(this.liveRoom, flags);
        dest.writeParcelable(this.bedRoom, flags);
        dest.writeParcelable(this.toilet, flags);
        dest.writeParcelable(this.kitchen, flags);
    }

    /**
     * Leaves all four values null until the setters fill them.
     */
    public BbRoomTypeModel() {
    }

    protected BbRoomTypeModel(Parcel in) {
        this.liveRoom = in.readParcelable(CodeNameModel.class.getClassLoader());
        this.bedRoom = in.readParcelable(CodeNameModel.class.getClassLoader());
        this.toilet = in.readParcelable(CodeNameModel.class.getClassLoader());
        this.kitchen = in.readParcelable(CodeNameModel.class.getClassLoader());
    }

    /**
     * Rebuilds a BbRoomTypeModel for readParcelable in BbRoomModel. newArray allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<BbRoomTypeModel> CREATOR = new Parcelable.Creator<BbRoomTypeModel>() {
        @Override
        public BbRoomTypeModel createFromParcel(Parcel source) {
            return new BbRoomTypeModel(source);
        }

        @Override
        public BbRoomTypeModel[] newArray(int size) {
            return new BbRoomTypeModel[size];
        }
    };
}
