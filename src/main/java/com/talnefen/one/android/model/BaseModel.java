package com.talnefen.one.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the landlord's parcelable models; it holds no fields of its own, so it writes nothing before a
 * subclass's fields.
 */
public class BaseModel implements Parcelable {

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
