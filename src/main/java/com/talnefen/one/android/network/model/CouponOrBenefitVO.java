/*
 * Holds a type, id and desc string and carries them across an Android Parcel. It does not extend
 * NoResultVO, so no noResult flag or error message travels with it, and its Parcel holds only
 * these three strings.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponOrBenefitVO implements Parcelable {
    private String type;
    private String id;
    private String desc;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public CouponOrBenefitVO() {
    }

    /**
     * Reads type, id, desc, the order writeToParcel uses; a null string written by writeString
     * comes back as null.
     */
    protected CouponOrBenefitVO(Parcel in) {
        this.type = in.readString();
        this.id = in.readString();
        this.desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.id);
        dest.writeString(this.desc);
    }

    /**
     * The Parcelable framework looks this field up by name to rebuild instances and to size arrays
     * of them.
     */
    public static final Creator<CouponOrBenefitVO> CREATOR = new Creator<CouponOrBenefitVO>() {
        @Override
        public CouponOrBenefitVO createFromParcel(Parcel source) {
            return new CouponOrBenefitVO(source);
        }

        @Override
        public CouponOrBenefitVO[] newArray(int size) {
            return new CouponOrBenefitVO[size];
        }
    };
}
