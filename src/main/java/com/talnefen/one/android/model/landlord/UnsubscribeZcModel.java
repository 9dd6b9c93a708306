/*
 * Holds two code-name values, beforeDay and rate, as a Parcelable so they can be passed between
 * Android components. writeToParcel and the Parcel constructor handle them in the same order,
 * beforeDay then rate, each through writeParcelable and readParcelable.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.CodeNameModel;

public class UnsubscribeZcModel implements Parcelable {
    private CodeNameModel beforeDay;
    private CodeNameModel rate;

    public CodeNameModel getBeforeDay() {
        return beforeDay;
    }

    public void setBeforeDay(CodeNameModel beforeDay) {
        this.beforeDay = beforeDay;
    }

    public CodeNameModel getRate() {
        return rate;
    }

    public void setRate(CodeNameModel rate) {
        this.rate = rate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed on so each nested value is written under the same parcel flags as this
        // object; either value may be null.
        dest.writeParcelable(this.beforeDay, flags);
        dest.writeParcelable(this.rate, flags);
    }

    public UnsubscribeZcModel() {
    }

    protected UnsubscribeZcModel(Parcel in) {
        // Swapping these two reads would give each field the other's value.
        this.beforeDay = in.readParcelable(CodeNameModel.class.getClassLoader());
        this.rate = in.readParcelable(CodeNameModel.class.getClassLoader());
    }

    public static final Creator<UnsubscribeZcModel> CREATOR = new Creator<UnsubscribeZcModel>() {
        @Override
        public UnsubscribeZcModel createFromParcel(Parcel source) {
            return new UnsubscribeZcModel(source);
        }

        @Override
        public UnsubscribeZcModel[] newArray(int size) {
            return new UnsubscribeZcModel[size];
        }
    };
}
