/*
 * Holds ids and descriptions for a bed type and a bed size, a keys_app_room_id, an own id and an
 * integer bed_count, and passes them through an Android Parcel. Parcel order differs from
 * declaration order: id is written and read before keys_app_room_id. So the two Parcel methods
 * must stay in step with each other rather than with the field list. CREATOR rebuilds instances by
 * calling the protected Parcel constructor.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class BedTypeCountBean implements Parcelable {
    private String keys_app_room_id;
    private String id;
    private String bed_type_id;
    private String bed_type_description;
    private String bed_size_id;
    private String bed_size_description;
    /**
     * A primitive int, so it defaults to 0 when no setter is called and is never null on the wire,
     * unlike the string fields.
     */
    private int bed_count;

    public String getKeys_app_room_id() {
        return keys_app_room_id;
    }

    public void setKeys_app_room_id(String keys_app_room_id) {
        this.keys_app_room_id = keys_app_room_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public BedTypeCountBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first, ahead of keys_app_room_id, matching the read order in the Parcel
        // constructor. Both are strings, so swapping only one side would silently exchange the two
        // values instead of failing.
        dest.writeString(this.id);
        dest.writeString(this.keys_app_room_id);
        dest.writeString(this.bed_type_id);
        dest.writeString(this.bed_type_description);
        dest.writeString(this.bed_size_id);
        dest.writeString(this.bed_size_description);
        // The count is written last with writeInt, and readInt consumes it at the end of the
        // Parcel constructor.
        dest.writeInt(this.bed_count);
    }

    protected BedTypeCountBean(Parcel in) {
        this.id = in.readString();
        this.keys_app_room_id = in.readString();
        this.bed_type_id = in.readString();
        this.bed_type_description = in.readString();
        this.bed_size_id = in.readString();
        this.bed_size_description = in.readString();
        this.bed_count = in.readInt();
    }

    public static final Parcelable.Creator<BedTypeCountBean> CREATOR = new Parcelable.Creator<BedTypeCountBean>() {
        @Override
        public BedTypeCountBean createFromParcel(Parcel source) {
            // Rebuilds through the protected constructor, which reads id before keys_app_room_id
            // as they were written.
            return new BedTypeCountBean(source);
        }

        @Override
        public BedTypeCountBean[] newArray(int size) {
            return new BedTypeCountBean[size];
        }
    };




}
