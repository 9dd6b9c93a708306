/*
 * Holds one described facility entry with its flag, type, id, description and a list of
 * SubBaseDescribeModel children, and flattens the whole tree into a Parcel. The child list is
 * written with writeTypedList and read back with createTypedArrayList, so each child is rebuilt
 * through its own CREATOR.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaseDescribeModel implements Parcelable {
    //标签分类
    private String homeRoomFlag;
    //第二级成员名称
    private String type;
    //基础设施id
    private String detailType;
    //基础设施详情
    private String detailTypeDesc;
    //子项列表
    private List<SubBaseDescribeModel> subBaseDescribeModels;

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

    public List<SubBaseDescribeModel> getSubBaseDescribeModels() {
        return subBaseDescribeModels;
    }

    public void setSubBaseDescribeModels(List<SubBaseDescribeModel> subBaseDescribeModels) {
        this.subBaseDescribeModels = subBaseDescribeModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.homeRoomFlag);
        dest.writeString(this.type);
        dest.writeString(this.detailType);
        dest.writeString(this.detailTypeDesc);
        // A null list is written as a -1 length marker and read back as null, so null and empty
        // stay distinct after a round trip.
        dest.writeTypedList(this.subBaseDescribeModels);
    }

    public BaseDescribeModel() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    protected BaseDescribeModel(Parcel in) {
        this.homeRoomFlag = in.readString();
        this.type = in.readString();
        this.detailType = in.readString();
        this.detailTypeDesc = in.readString();
        // createTypedArrayList returns an ArrayList, so whatever List implementation was set
        // before parcelling comes back as an ArrayList.
        this.subBaseDescribeModels = in.createTypedArrayList(SubBaseDescribeModel.CREATOR);
    }

    public static final Parcelable.Creator<BaseDescribeModel> CREATOR = new Parcelable.Creator<BaseDescribeModel>() {
        @Override
        public BaseDescribeModel createFromParcel(Parcel source) {
            return new BaseDescribeModel(source);
        }

        @Override
        public BaseDescribeModel[] newArray(int size) {
            return new BaseDescribeModel[size];
        }
    };
}
