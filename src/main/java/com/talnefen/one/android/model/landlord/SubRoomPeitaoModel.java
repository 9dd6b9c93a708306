/*
 * Holds one facility option for a room submission: a type, an id, a description, two resource ids
 * (one for the default look, one for the chosen look) and a chosen flag. The Parcelable members
 * let instances travel between Android components. writeToParcel and the Parcel constructor must
 * handle the five parceled fields in the same order, strings first, then ints.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交房源中配套
 */
public class SubRoomPeitaoModel implements Parcelable {
    private String detailType;
    private String detailId;
    private String detailDesc;
    /**
     * Resource id used while the option is not chosen; detailChoResId below is the one for the
     * chosen state.
     */
    private int detailDefResId;
    private int detailChoResId;
    private boolean isChoose=false;

    public SubRoomPeitaoModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then two ints. Changing one
     * side without the other shifts every later field.
     */
    protected SubRoomPeitaoModel(Parcel in) {
        detailType=in.readString();
        detailId=in.readString();
        detailDesc=in.readString();
        detailDefResId=in.readInt();
        detailChoResId=in.readInt();
    }

    public static final Creator<SubRoomPeitaoModel> CREATOR = new Creator<SubRoomPeitaoModel>() {
        @Override
        public SubRoomPeitaoModel createFromParcel(Parcel in) {
            return new SubRoomPeitaoModel(in);
        }

        @Override
        public SubRoomPeitaoModel[] newArray(int size) {
            return new SubRoomPeitaoModel[size];
        }
    };

    public SubRoomPeitaoModel(String detailType, String detailId, String detailDesc, int detailDefResId, int detailChoResId) {
        this.detailType = detailType;
        this.detailId = detailId;
        this.detailDesc = detailDesc;
        this.detailDefResId = detailDefResId;
        this.detailChoResId = detailChoResId;
    }

    public String getDetailType() {
        return detailType;
    }
    public void setDetailType(String detailType) {
        this.detailType = detailType;
    }
    public String getDetailId() {
        return detailId;
    }
    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }
    public String getDetailDesc() {
        return detailDesc;
    }
    public void setDetailDesc(String detailDesc) {
        this.detailDesc = detailDesc;
    }
    public int getDetailDefResId() {
        return detailDefResId;
    }
    public void setDetailDefResId(int detailDefResId) {
        this.detailDefResId = detailDefResId;
    }
    public int getDetailChoResId() {
        return detailChoResId;
    }
    public void setDetailChoResId(int detailChoResId) {
        this.detailChoResId = detailChoResId;
    }
    public boolean isChoose() {
        return isChoose;
    }
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only five fields are written and isChoose is not among them, so an instance rebuilt from a
     * parcel reports false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(detailType);
        parcel.writeString(detailId);
        parcel.writeString(detailDesc);
        parcel.writeInt(detailDefResId);
        parcel.writeInt(detailChoResId);
    }
}
