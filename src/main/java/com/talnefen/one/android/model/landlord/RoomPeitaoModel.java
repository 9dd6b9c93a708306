/*
 * Holds one room facility entry with its flag, type, id, description and a child list of
 * SubRoomPeitaoModel, and flattens the whole tree into a Parcel. It has the same fields and parcel
 * order as BaseDescribeModel, differing only in the child type.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomPeitaoModel implements Parcelable {
    //标签分类
    private String homeRoomFlag;
    //第二级成员名称
    private String type;
    //基础设施id
    private String detailType;
    //基础设施详情
    private String detailTypeDesc;
    //子项列表
    private List<SubRoomPeitaoModel> subRoomPeitaoModels;


    public String getHomeRoomFlag() {
        return homeRoomFlag;
    }

    public void setHomeRoomFlag(String homeRoomFlag) {
        this.homeRoomFlag = homeRoomFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public String getDetailTypeDesc() {
        return detailTypeDesc;
    }

    public void setDetailTypeDesc(String detailTypeDesc) {
        this.detailTypeDesc = detailTypeDesc;
    }

    public List<SubRoomPeitaoModel> getSubRoomPeitaoModels() {
        return subRoomPeitaoModels;
    }

    public void setSubRoomPeitaoModels(List<SubRoomPeitaoModel> subRoomPeitaoModels) {
        this.subRoomPeitaoModels = subRoomPeitaoModels;
    }

    public RoomPeitaoModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings first, then the child list; the Parcel constructor must read in this same order
        // or later values shift.
        dest.writeString(this.homeRoomFlag);
        dest.writeString(this.type);
        dest.writeString(this.detailType);
        dest.writeString(this.detailTypeDesc);
        dest.writeTypedList(this.subRoomPeitaoModels);
    }

    protected RoomPeitaoModel(Parcel in) {
        this.homeRoomFlag = in.readString();
        this.type = in.readString();
        this.detailType = in.readString();
        this.detailTypeDesc = in.readString();
        // Comes back as an ArrayList whatever List implementation was set.
        this.subRoomPeitaoModels = in.createTypedArrayList(SubRoomPeitaoModel.CREATOR);
    }

    /**
     * Android finds this field by name when rebuilding the class from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<RoomPeitaoModel> CREATOR = new Parcelable.Creator<RoomPeitaoModel>() {
        @Override
        public RoomPeitaoModel createFromParcel(Parcel source) {
            return new RoomPeitaoModel(source);
        }

        @Override
        public RoomPeitaoModel[] newArray(int size) {
            return new RoomPeitaoModel[size];
        }
    };
}
