/*
 * Holds one invoice entry (id, title, tax_id, type and default_item, all strings) plus the
 * noResult flag and error message inherited from NoResultVO, and carries all seven values across
 * an Android Parcel. writeToParcel and the Parcel constructor form a matched pair. CREATOR calls
 * that constructor, which must read the values in exactly the order writeToParcel wrote them.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlwaysInvoiceVO extends NoResultVO implements Parcelable {
    private String id;
    private String title;
    private String tax_id;
    private String type;
    private String default_item;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefault_item() {
        return default_item;
    }

    public void setDefault_item(String default_item) {
        this.default_item = default_item;
    }

    public AlwaysInvoiceVO() {
    }

    /**
     * Reads the two inherited values first, then the five own strings, mirroring writeToParcel.
     * Reordering either side shifts every later string into the wrong field without raising any
     * error.
     */
    protected AlwaysInvoiceVO(Parcel in) {
        this.setNoResult(in.readByte() != 0);
        this.setErrorMsg(in.readString());
        this.id = in.readString();
        this.title = in.readString();
        this.tax_id = in.readString();
        this.type = in.readString();
        this.default_item = in.readString();
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, because the constructor reads it back with
        // readByte() != 0.
        dest.writeByte(this.isNoResult() ? (byte) 1 : (byte) 0);
        dest.writeString(this.getErrorMsg());
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.tax_id);
        dest.writeString(this.type);
        dest.writeString(this.default_item);
    }

    /**
     * The Parcelable framework looks up this public static field by name to rebuild instances;
     * newArray only sizes an empty array.
     */
    public static final Creator<AlwaysInvoiceVO> CREATOR = new Creator<AlwaysInvoiceVO>() {
        @Override
        public AlwaysInvoiceVO createFromParcel(Parcel source) {
            return new AlwaysInvoiceVO(source);
        }

        @Override
        public AlwaysInvoiceVO[] newArray(int size) {
            return new AlwaysInvoiceVO[size];
        }
    };
}
