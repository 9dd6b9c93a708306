/*
 * Holds a pair of code-name values, first and second, as a Parcelable. Each value is written with
 * writeParcelable, which records its class name before its contents. Both are read back in the
 * same order with CodeNameModel's class loader.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.model.CodeNameModel;

public class TrafficModel implements Parcelable {
    private CodeNameModel first;
    private CodeNameModel second;

    public CodeNameModel getFirst() {
        return first;
    }

    public void setFirst(CodeNameModel first) {
        this.first = first;
    }

    public CodeNameModel getSecond() {
        return second;
    }

    public void setSecond(CodeNameModel second) {
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.first, flags);
        dest.writeParcelable(this.second, flags);
    }

    public TrafficModel() {
    }

    protected TrafficModel(Parcel in) {
        // The class loader lets readParcelable find the stored class by name. A null value written
        // earlier reads back as null, and first is read before second to match writeToParcel.
        this.first = in.readParcelable(CodeNameModel.class.getClassLoader());
        this.second = in.readParcelable(CodeNameModel.class.getClassLoader());
    }

    public static final Creator<TrafficModel> CREATOR = new Creator<TrafficModel>() {
        @Override
        public TrafficModel createFromParcel(Parcel source) {
            return new TrafficModel(source);
        }

        @Override
        public TrafficModel[] newArray(int size) {
            return new TrafficModel[size];
        }
    };
}
