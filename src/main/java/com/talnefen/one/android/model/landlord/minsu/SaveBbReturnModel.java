/*
 * Parcelable holder for one bbId string, so the value can travel in an Intent or Bundle between
 * Android components.
 */
package com.talnefen.one.android.model.landlord.minsu;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveBbReturnModel implements Parcelable {
    private String bbId;

    public String getBbId() {
        return bbId;
    }

    public void setBbId(String bbId) {
        this.bbId = bbId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bbId);
    }

    public SaveBbReturnModel() {
    }

    /**
     * Reads fields in the order writeToParcel writes them, so a new field must be added at the
     * same position in both methods.
     */
    protected SaveBbReturnModel(Parcel in) {
        this.bbId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, including arrays of them.
     */
    public static final Creator<SaveBbReturnModel> CREATOR = new Creator<SaveBbReturnModel>() {
        @Override
        public SaveBbReturnModel createFromParcel(Parcel source) {
            return new SaveBbReturnModel(source);
        }

        @Override
        public SaveBbReturnModel[] newArray(int size) {
            return new SaveBbReturnModel[size];
        }
    };
}
