/*
 * Holds one comment record with star ratings, author name and photo, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fourteen fields in declaration
 * order, ten as strings and four as ints, and the Parcel constructor reads them back in that same
 * order. CREATOR is the hook the platform calls to rebuild instances from a parcel, so any field
 * that is added or reordered must be changed in both methods in step.
 */
package com.talnefen.one.android.network.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentBean implements Parcelable {

    private String tags;
    private String id;
    /**
     * The four star fields are ints, so they read 0 when not set, which cannot be told apart from
     * a real zero rating.
     */
    private int service_star;
    private String create_date;
    private String keys_app_users_id;
    private int health_star;
    private int clean_star;
    private String lastname;
    private String keys_app_order_id;
    private String firstname;
    private int comment_star;
    private String keys_app_hotel_id;
    private String photo;
    private String keys_app_order_room_id;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getService_star() {
        return service_star;
    }

    public void setService_star(int service_star) {
        this.service_star = service_star;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getKeys_app_users_id() {
        return keys_app_users_id;
    }

    public void setKeys_app_users_id(String keys_app_users_id) {
        this.keys_app_users_id = keys_app_users_id;
    }

    public int getHealth_star() {
        return health_star;
    }

    public void setHealth_star(int health_star) {
        this.health_star = health_star;
    }

    public int getClean_star() {
        return clean_star;
    }

    public void setClean_star(int clean_star) {
        this.clean_star = clean_star;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getKeys_app_order_id() {
        return keys_app_order_id;
    }

    public void setKeys_app_order_id(String keys_app_order_id) {
        this.keys_app_order_id = keys_app_order_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public int getComment_star() {
        return comment_star;
    }

    public void setComment_star(int comment_star) {
        this.comment_star = comment_star;
    }

    public String getKeys_app_hotel_id() {
        return keys_app_hotel_id;
    }

    public void setKeys_app_hotel_id(String keys_app_hotel_id) {
        this.keys_app_hotel_id = keys_app_hotel_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getKeys_app_order_room_id() {
        return keys_app_order_room_id;
    }

    public void setKeys_app_order_room_id(String keys_app_order_room_id) {
        this.keys_app_order_room_id = keys_app_order_room_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: strings and ints follow the field list, and the
        // reader below must mirror it exactly, or values shift into the wrong fields, for example
        // an int being read where the tags string sits.
        dest.writeString(this.tags);
        dest.writeString(this.id);
        dest.writeInt(this.service_star);
        dest.writeString(this.create_date);
        dest.writeString(this.keys_app_users_id);
        dest.writeInt(this.health_star);
        dest.writeInt(this.clean_star);
        dest.writeString(this.lastname);
        dest.writeString(this.keys_app_order_id);
        dest.writeString(this.firstname);
        dest.writeInt(this.comment_star);
        dest.writeString(this.keys_app_hotel_id);
        dest.writeString(this.photo);
        dest.writeString(this.keys_app_order_room_id);
    }

    /**
     * No-argument constructor for ordinary creation; it leaves every String null and every star at
     * 0.
     */
    public CommentBean() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. It is protected, so outside code goes through
     * CREATOR while subclasses can still chain to it.
     */
    protected CommentBean(Parcel in) {
        this.tags = in.readString();
        this.id = in.readString();
        this.service_star = in.readInt();
        this.create_date = in.readString();
        this.keys_app_users_id = in.readString();
        this.health_star = in.readInt();
        this.clean_star = in.readInt();
        this.lastname = in.readString();
        this.keys_app_order_id = in.readString();
        this.firstname = in.readString();
        this.comment_star = in.readInt();
        this.keys_app_hotel_id = in.readString();
        this.photo = in.readString();
        this.keys_app_order_room_id = in.readString();
    }

    /**
     * Must be a public static final field named CREATOR so the Parcelable framework can find it.
     */
    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            // Only allocates an array of the given size, and its elements all start null.
            return new CommentBean[size];
        }
    };
}
