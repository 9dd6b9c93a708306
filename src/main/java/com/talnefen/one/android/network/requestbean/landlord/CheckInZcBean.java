/*
 * Holds an id, a keys_app_room_id, earliest check-in and latest check-out times as strings, three
 * flag strings for pets, kids and foreigners, and free text in other_policies. It can be built
 * empty, with only the policy values, or with both ids and values. It moves across an Android
 * Parcel in declaration order through writeToParcel, the protected constructor and CREATOR. Every
 * field except the two times starts as an empty string. Any constructor that assigns a field may
 * replace that default with null.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckInZcBean implements Parcelable {
    /**
     * The empty-string default survives only the no-argument and six-argument constructors,
     * because the other two both assign id.
     */
    private String id = "";
    private String keys_app_room_id = "";
    /**
     * No initializer, so the two time fields stay null until set, even when the no-argument
     * constructor is used.
     */
    private String earliest_checkin_time;
    private String latest_checkout_time;
    private String pemmit_pet_flag = "";
    private String pemmit_kid_flag = "";
    private String pemmit_foreign_flag = "";
    private String other_policies = "";

    public CheckInZcBean() {
    }

    protected CheckInZcBean(Parcel in) {
        // These reads overwrite the empty-string defaults, so a null written by writeToParcel
        // comes back as null, not as an empty string.
        this.id = in.readString();
        this.keys_app_room_id = in.readString();
        this.earliest_checkin_time = in.readString();
        this.latest_checkout_time = in.readString();
        this.pemmit_pet_flag = in.readString();
        this.pemmit_kid_flag = in.readString();
        this.pemmit_foreign_flag = in.readString();
        this.other_policies = in.readString();
    }

    /**
     * Leaves id and keys_app_room_id at their empty-string defaults. A bean built here therefore
     * parcels "" for both ids, while the eight-argument form parcels whatever was passed,
     * including null.
     */
    public CheckInZcBean(String earliest_checkin_time,
                         String latest_checkout_time,
                         String permmit_pet_flag,
                         String permmit_kid_flag,
                         String permmit_foreign_flag,
                         String other_policies) {
        this.earliest_checkin_time = earliest_checkin_time;
        this.latest_checkout_time = latest_checkout_time;
        // The parameters are spelled permmit_ while the fields are pemmit_; each parameter is
        // copied into the field in the same position.
        this.pemmit_pet_flag = permmit_pet_flag;
        this.pemmit_kid_flag = permmit_kid_flag;
        this.pemmit_foreign_flag = permmit_foreign_flag;
        this.other_policies = other_policies;
    }

    public CheckInZcBean(String id,
                         String keys_app_room_id,
                         String earliest_checkin_time,
                         String latest_checkout_time,
                         String permmit_pet_flag,
                         String permmit_kid_flag,
                         String permmit_foreign_flag,
                         String other_policies) {
        this.id = id;
        this.keys_app_room_id = keys_app_room_id;
        this.earliest_checkin_time = earliest_checkin_time;
        this.latest_checkout_time = latest_checkout_time;
        this.pemmit_pet_flag = permmit_pet_flag;
        this.pemmit_kid_flag = permmit_kid_flag;
        this.pemmit_foreign_flag = permmit_foreign_flag;
        this.other_policies = other_policies;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeys_app_room_id() {
        return keys_app_room_id;
    }

    public void setKeys_app_room_id(String keys_app_room_id) {
        this.keys_app_room_id = keys_app_room_id;
    }

    public String getEarliest_checkin_time() {
        return earliest_checkin_time;
    }

    public void setEarliest_checkin_time(String earliest_checkin_time) {
        this.earliest_checkin_time = earliest_checkin_time;
    }

    public String getLatest_checkout_time() {
        return latest_checkout_time;
    }

    public void setLatest_checkout_time(String latest_checkout_time) {
        this.latest_checkout_time = latest_checkout_time;
    }

    public String getPemmit_pet_flag() {
        return pemmit_pet_flag;
    }

    public void setPemmit_pet_flag(String pemmit_pet_flag) {
        this.pemmit_pet_flag = pemmit_pet_flag;
    }

    public String getPemmit_kid_flag() {
        return pemmit_kid_flag;
    }

    public void setPemmit_kid_flag(String pemmit_kid_flag) {
        this.pemmit_kid_flag = pemmit_kid_flag;
    }

    public String getPemmit_foreign_flag() {
        return pemmit_foreign_flag;
    }

    public void setPemmit_foreign_flag(String pemmit_foreign_flag) {
        this.pemmit_foreign_flag = pemmit_foreign_flag;
    }

    public String getOther_policies() {
        return other_policies;
    }

    public void setOther_policies(String other_policies) {
        this.other_policies = other_policies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, from id first to other_policies last, must match the eight reads in the
        // Parcel constructor. Every field is a string, so a shifted order would not fail; it would
        // only misplace values.
        dest.writeString(this.id);
        dest.writeString(this.keys_app_room_id);
        dest.writeString(this.earliest_checkin_time);
        dest.writeString(this.latest_checkout_time);
        dest.writeString(this.pemmit_pet_flag);
        dest.writeString(this.pemmit_kid_flag);
        dest.writeString(this.pemmit_foreign_flag);
        dest.writeString(this.other_policies);
    }

    public static final Parcelable.Creator<CheckInZcBean> CREATOR = new Parcelable.Creator<CheckInZcBean>() {
        @Override
        public CheckInZcBean createFromParcel(Parcel source) {
            return new CheckInZcBean(source);
        }

        @Override
        public CheckInZcBean[] newArray(int size) {
            return new CheckInZcBean[size];
        }
    };
}
