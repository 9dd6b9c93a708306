/*
 * Holds user profile data in public fields and parcels it so it can pass between Android
 * components. writeToParcel writes twelve fields in declaration order, and the Parcel constructor
 * reads them back in that order, so the two must change together.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * user information
 */
public class UserVO implements Parcelable{

    /**
     * Primitive long, so an unset id parcels as 0 rather than null.
     */
    public long id;
    public String phone;
    public String mobileOS;
    public String authDate;
    public String name;
    public String userImg;
    public int friendsCnt;
    public int jifen;
    public int grade;
    //经验
    public int xp;
    public boolean enabled;
    public String createTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.mobileOS);
        dest.writeString(this.authDate);
        dest.writeString(this.name);
        dest.writeString(this.userImg);
        dest.writeInt(this.friendsCnt);
        dest.writeInt(this.jifen);
        dest.writeInt(this.grade);
        dest.writeInt(this.xp);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
    }

    public UserVO() {
    }

    protected UserVO(Parcel in) {
        this.id = in.readLong();
        this.phone = in.readString();
        this.mobileOS = in.readString();
        this.authDate = in.readString();
        this.name = in.readString();
        this.userImg = in.readString();
        this.friendsCnt = in.readInt();
        this.jifen = in.readInt();
        this.grade = in.readInt();
        this.xp = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written above.
        this.enabled = in.readByte() != 0;
        this.createTime = in.readString();
    }

    /**
     * Used by Android to unparcel UserVO; it delegates to the protected Parcel constructor.
     */
    public static final Creator<UserVO> CREATOR = new Creator<UserVO>() {
        @Override
        public UserVO createFromParcel(Parcel source) {
            return new UserVO(source);
        }

        @Override
        public UserVO[] newArray(int size) {
            return new UserVO[size];
        }
    };
}
