/*
 * Describes one bed entry, given as a type and a size (each an id and a description string) plus a
 * count. It is Parcelable so that MinsuRoomDescModel can carry a list of these entries.
 * writeToParcel and the Parcel constructor handle the five fields in the same order.
 */
package com.talnefen.one.android.model.landlord.minsu;

import android.os.Parcel;
import android.os.Parcelable;

public class BedTypeCountModel implements Parcelable {
    /**
     * The four strings start empty rather than null. After parcelling they hold whatever was
     * written.
     */
    private String bed_type_id = "";
    private String bed_type_description = "";
    private String bed_size_id = "";
    private String bed_size_description = "";
    /**
     * The count starts at 1, so a new entry means one bed until changed. The setter accepts any
     * int, including 0 or a negative value.
     */
    private int bed_count = 1; // 床的张数

    public BedTypeCountModel() {
    }

    public String getBed_type_id() {
        return bed_type_id;
    }

    public void setBed_type_id(String bed_type_id) {
        this.bed_type_id = bed_type_id;
    }

    public String getBed_type_description() {
        return bed_type_description;
    }

    public void setBed_type_description(String bed_type_description) {
        this.bed_type_description = bed_type_description;
    }

    public String getBed_size_id() {
        return bed_size_id;
    }

    public void setBed_size_id(String bed_size_id) {
        this.bed_size_id = bed_size_id;
    }

    public String getBed_size_description() {
        return bed_size_description;
    }

    public void setBed_size_description(String bed_size_description) {
        this.bed_size_description = bed_size_description;
    }

    public int getBed_count() {
        return bed_count;
    }

    public void setBed_count(int bed_count) {
        this.bed_count = bed_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are followed by the int count. The constructor below reads them back in
        // this exact order.
        dest.writeString(this.bed_type_id);
        dest.writeString(this.bed_type_description);
        dest.writeString(this.bed_size_id);
        dest.writeString(this.bed_size_description);
        dest.writeInt(this.bed_count);
    }

    protected BedTypeCountModel(Parcel in) {
        this.bed_type_id = in.readString();
        this.bed_type_description = in.readString();
        this.bed_size_id = in.readString();
        this.bed_size_description = in.readString();
        this.bed_count = in.readInt();
    }

    /**
     * MinsuRoomDescModel passes this to createTypedArrayList to rebuild each list element.
     * newArray allocates an array of nulls.
     */
    public static final Creator<BedTypeCountModel> CREATOR = new Creator<BedTypeCountModel>() {
        @Override
        public BedTypeCountModel createFromParcel(Parcel source) {
            return new BedTypeCountModel(source);
        }

        @Override
        public BedTypeCountModel[] newArray(int size) {
            return new BedTypeCountModel[size];
        }
    };
}
