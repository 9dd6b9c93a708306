/*
 * A selectable description entry made of a type, an id, a text and a choose flag, carried as a
 * Parcelable. The Parcel holds id, choose as a byte, description and type, in that order. Only the
 * type and the choose flag have setters, so id and description come from the constructor or the
 * Parcel.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class SubBaseDescribeModel implements Parcelable {
    private String detailId;
    /**
     * The three-argument constructor does not set choose, so a new entry starts unchosen (false)
     * until setChoose is called.
     */
    private boolean choose;
    private String detailDesc;
    private String detailType;

    /**
     * Arguments come type first, while the Parcel writes id first. The two orders are independent
     * and need not match.
     */
    public SubBaseDescribeModel(String detailType, String detailId, String detailDesc) {
        this.detailType = detailType;
        this.detailId = detailId;
        this.detailDesc = detailDesc;
    }

    public String getDetailId() {
        return detailId;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }

    public SubBaseDescribeModel() {
    }

    /**
     * Mirrors writeToParcel: id, then choose, where any nonzero byte means true, then description,
     * then type.
     */
    protected SubBaseDescribeModel(Parcel in) {
        this.detailId = in.readString();
        this.choose = in.readByte() != 0;
        this.detailDesc = in.readString();
        this.detailType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detailId);
        dest.writeByte(this.choose ? (byte) 1 : (byte) 0);
        dest.writeString(this.detailDesc);
        dest.writeString(this.detailType);
    }

    /**
     * Android's required static factory for rebuilding entries and arrays of them from a Parcel.
     */
    public static final Creator<SubBaseDescribeModel> CREATOR = new Creator<SubBaseDescribeModel>() {
        @Override
        public SubBaseDescribeModel createFromParcel(Parcel source) {
            return new SubBaseDescribeModel(source);
        }

        @Override
        public SubBaseDescribeModel[] newArray(int size) {
            return new SubBaseDescribeModel[size];
        }
    };
}
