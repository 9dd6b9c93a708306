/*
 * Pairs a code with the name shown for it and a selection flag, and carries all three across
 * Android components as a Parcelable. Pickers show the name through getPickerViewText. The Parcel
 * holds code, then name, then select as a single byte, and the Parcel constructor reads them back
 * in that same order.
 */
package com.talnefen.one.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.view.pickerview.model.IPickerViewData;

/**
 * A code with its shown name (a city, a district, a bed size, ...), selectable in lists and pickers.
 */
public class CodeNameModel implements Parcelable, IPickerViewData {
    private String code;
    private String name;
    private boolean select;

    public CodeNameModel() {
    }

    public CodeNameModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The picker text is the name as stored, so the picker shows whatever name holds and never the
     * code.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Reads values in the exact order writeToParcel writes them. A Parcel carries values by
     * position, not by name, so reordering either side shifts every later value.
     */
    protected CodeNameModel(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        // A byte of 0 becomes false and any other byte becomes true.
        this.select = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        // Parcel has no plain boolean write here, so select travels as 1 or 0 and the Parcel
        // constructor turns it back into a boolean.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<CodeNameModel> CREATOR = new Creator<CodeNameModel>() {
        @Override
        public CodeNameModel createFromParcel(Parcel source) {
            return new CodeNameModel(source);
        }

        @Override
        public CodeNameModel[] newArray(int size) {
            return new CodeNameModel[size];
        }
    };
}
