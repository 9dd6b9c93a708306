/*
 * Holds one guest record of ten string fields, including both id and guest_id plus the order-room
 * key, and makes it Parcelable. writeToParcel writes the ten strings in declaration order, and the
 * Parcel constructor reads them back in the same order, with CREATOR feeding parcels to that
 * constructor. A field added later must be written and read at the same position in both methods.
 */
package com.talnefen.one.android.network.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class FindGuestByIdBean implements Parcelable {

    private String guest_sir_name;
    /**
     * id and guest_id are separate fields; nothing here derives one from the other or checks that
     * they match.
     */
    private String id;
    private String guest_given_name;
    private String guest_id_card_type;
    private String guest_id;
    private String guest_id_card;
    private String guest_nationality;
    private String guest_special_requirements;
    private String guest_earliest_checkin_time;
    private String keys_app_order_room_id;

    /**
     * No-argument constructor that leaves all ten fields null until their setters run.
     */
    public FindGuestByIdBean() {
    }

    public String getGuest_sir_name() {
        return guest_sir_name;
    }

    public void setGuest_sir_name(String guest_sir_name) {
        this.guest_sir_name = guest_sir_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGuest_given_name() {
        return guest_given_name;
    }

    public void setGuest_given_name(String guest_given_name) {
        this.guest_given_name = guest_given_name;
    }

    public String getGuest_id_card_type() {
        return guest_id_card_type;
    }

    public void setGuest_id_card_type(String guest_id_card_type) {
        this.guest_id_card_type = guest_id_card_type;
    }

    public String getGuest_id() {
        return guest_id;
    }

    public void setGuest_id(String guest_id) {
        this.guest_id = guest_id;
    }

    public String getGuest_id_card() {
        return guest_id_card;
    }

    public void setGuest_id_card(String guest_id_card) {
        this.guest_id_card = guest_id_card;
    }

    public String getGuest_nationality() {
        return guest_nationality;
    }

    public void setGuest_nationality(String guest_nationality) {
        this.guest_nationality = guest_nationality;
    }

    public String getGuest_special_requirements() {
        return guest_special_requirements;
    }

    public void setGuest_special_requirements(String guest_special_requirements) {
        this.guest_special_requirements = guest_special_requirements;
    }

    public String getGuest_earliest_checkin_time() {
        return guest_earliest_checkin_time;
    }

    public void setGuest_earliest_checkin_time(String guest_earliest_checkin_time) {
        this.guest_earliest_checkin_time = guest_earliest_checkin_time;
    }

    public String getKeys_app_order_room_id() {
        return keys_app_order_room_id;
    }

    public void setKeys_app_order_room_id(String keys_app_order_room_id) {
        this.keys_app_order_room_id = keys_app_order_room_id;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so unset fields round-trip as null rather than failing.
        dest.writeString(this.guest_sir_name);
        dest.writeString(this.id);
        dest.writeString(this.guest_given_name);
        dest.writeString(this.guest_id_card_type);
        dest.writeString(this.guest_id);
        dest.writeString(this.guest_id_card);
        dest.writeString(this.guest_nationality);
        dest.writeString(this.guest_special_requirements);
        dest.writeString(this.guest_earliest_checkin_time);
        dest.writeString(this.keys_app_order_room_id);
    }

    /**
     * The order must match writeToParcel exactly. Reading guest_id before guest_id_card_type, for
     * instance, would swap those two values, because both are strings and no type check catches
     * it.
     */
    protected FindGuestByIdBean(Parcel in) {
        this.guest_sir_name = in.readString();
        this.id = in.readString();
        this.guest_given_name = in.readString();
        this.guest_id_card_type = in.readString();
        this.guest_id = in.readString();
        this.guest_id_card = in.readString();
        this.guest_nationality = in.readString();
        this.guest_special_requirements = in.readString();
        this.guest_earliest_checkin_time = in.readString();
        this.keys_app_order_room_id = in.readString();
    }

    /**
     * Must stay public static final and named CREATOR so the framework can rebuild instances from
     * a parcel.
     */
    public static final Creator<FindGuestByIdBean> CREATOR = new Creator<FindGuestByIdBean>() {
        @Override
        public FindGuestByIdBean createFromParcel(Parcel source) {
            return new FindGuestByIdBean(source);
        }

        @Override
        public FindGuestByIdBean[] newArray(int size) {
            // Returns an array of the requested size, and its elements all start null.
            return new FindGuestByIdBean[size];
        }
    };
}
