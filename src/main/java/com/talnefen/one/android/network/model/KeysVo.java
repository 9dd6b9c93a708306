/*
 * Holds a photo, lastname and firstname string and carries them across an Android Parcel in that
 * order.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeysVo implements Parcelable {
    private String photo;
    private String lastname;
    /**
     * firstname is public while the other two are private, so callers may assign it directly; it
     * still travels through the Parcel like the others.
     */
    public String firstname;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLastname() {
        return lastname;
    }

    public String getFirstname() {
        return firstname;
    }

    public KeysVo() {
    }

    /**
     * Reads photo, lastname, firstname, the order writeToParcel writes them. All three are
     * Strings, so a mismatch would silently swap names rather than fail.
     */
    protected KeysVo(Parcel in) {
        this.photo = in.readString();
        this.lastname = in.readString();
        this.firstname = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photo);
        dest.writeString(this.lastname);
        dest.writeString(this.firstname);
    }

    /**
     * Found by name by the Parcelable framework to rebuild instances and to size arrays.
     */
    public static final Creator<KeysVo> CREATOR = new Creator<KeysVo>() {
        @Override
        public KeysVo createFromParcel(Parcel source) {
            return new KeysVo(source);
        }

        @Override
        public KeysVo[] newArray(int size) {
            return new KeysVo[size];
        }
    };
}
