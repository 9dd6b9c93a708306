/*
 * Holds a room's descriptive details as one Parcelable nested inside BbRoomModel: four strings, a
 * list of BedTypeCountModel and a list of BaseDescribeModel. Both lists are written with
 * writeTypedList and rebuilt with their element classes' CREATORs. Each element class must keep
 * its own write and read order consistent, as this class does for its six fields.
 */
package com.talnefen.one.android.model.landlord.minsu;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.landlord.BaseDescribeModel;

import java.util.ArrayList;

public class MinsuRoomDescModel implements Parcelable {

    /**
     * Only roomSize starts as an empty string. The other three strings and both lists start null
     * and can stay null through a Parcel round trip.
     */
    private String roomSize = "";//房间面积
    private String buildYear;//建筑年代
    private String recentDecorationYear;//近期装修年代
    private String roomLevel;//房间美观
    private ArrayList<BedTypeCountModel> bedTypeCounts;
    private ArrayList<BaseDescribeModel> roomPeitaoModels;//房间配套

    public MinsuRoomDescModel() {
    }

    public String getRoomSize() {
        return roomSize;
    }

    public void setRoomSize(String roomSize) {
        this.roomSize = roomSize;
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

    public String getRoomLevel() {
        return roomLevel;
    }

    public void setRoomLevel(String roomLevel) {
        this.roomLevel = roomLevel;
    }

    public ArrayList<BedTypeCountModel> getBedTypeCounts() {
        return bedTypeCounts;
    }

    public void setBedTypeCounts(ArrayList<BedTypeCountModel> bedTypeCounts) {
        this.bedTypeCounts = bedTypeCounts;
    }

    public ArrayList<BaseDescribeModel> getRoomPeitaoModels() {
        return roomPeitaoModels;
    }

    public void setRoomPeitaoModels(ArrayList<BaseDescribeModel> roomPeitaoModels) {
        this.roomPeitaoModels = roomPeitaoModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written first, in the same order the constructor reads them.
        // Reordering one side alone would put, for example, buildYear into roomSize.
        dest.writeString(this.roomSize);
        dest.writeString(this.buildYear);
        dest.writeString(this.recentDecorationYear);
        dest.writeString(this.roomLevel);
        // Each list is written as a count followed by its elements. A null list is written as -1
        // and reads back as null, not as an empty list.
        dest.writeTypedList(this.bedTypeCounts);
        dest.writeTypedList(this.roomPeitaoModels);
    }

    protected MinsuRoomDescModel(Parcel in) {
        this.roomSize = in.readString();
        this.buildYear = in.readString();
        this.recentDecorationYear = in.readString();
        this.roomLevel = in.readString();
        this.bedTypeCounts = in.createTypedArrayList(BedTypeCountModel.CREATOR);
        // Elements are rebuilt with BaseDescribeModel.CREATOR, so after a round trip this list
        // holds BaseDescribeModel instances.
        this.roomPeitaoModels = in.createTypedArrayList(BaseDescribeModel.CREATOR);
    }

    /**
     * BbRoomModel's readParcelable reaches this to rebuild the nested description. newArray only
     * allocates an array of nulls.
     */
    public static final Creator<MinsuRoomDescModel> CREATOR = new Creator<MinsuRoomDescModel>() {
        @Override
        public MinsuRoomDescModel createFromParcel(Parcel source) {
            return new MinsuRoomDescModel(source);
        }

        @Override
        public MinsuRoomDescModel[] newArray(int size) {
            return new MinsuRoomDescModel[size];
        }
    };
}
