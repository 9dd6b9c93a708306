/*
 * Holds one entry with card details, a name, ids, a sele flag and an int default_item, and moves
 * it across an Android Parcel along with the noResult flag and error message from NoResultVO. An
 * instance is built in one of three ways: whole, through the eight-argument constructor; empty,
 * then filled by setters; or rebuilt from a Parcel through CREATOR. The Parcel constructor and
 * writeToParcel share one field order that both must keep.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlwaysPersonVO extends NoResultVO implements Parcelable {
    private String card_id;
    private String name;
    private String card_type;
    private boolean sele;
    private String id;
    private int default_item;
    private String card_name;
    /**
     * user_id has no getter or setter; it enters only through the eight-argument constructor or
     * the Parcel constructor, and leaves only through writeToParcel.
     */
    private String user_id;

    /**
     * The arguments come as id, user_id, name, card_name, card_id, card_type, sele, default_item,
     * an order unlike the declaration or Parcel order. The first six are all Strings, so swapping
     * two of them at a call site still compiles.
     */
    public AlwaysPersonVO(String id, String user_id, String name, String card_name, String card_id, String card_type,
                          boolean sele, int default_item) {
        this.id = id;
        this.user_id = user_id;
        this.name = name;
        this.card_name = card_name;
        this.card_id = card_id;
        this.card_type = card_type;
        this.sele = sele;
        this.default_item = default_item;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public boolean isSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDefault_item() {
        return default_item;
    }

    public void setDefault_item(int default_item) {
        this.default_item = default_item;
    }

    /**
     * card_name has a getter but no setter, so after construction it changes only by reading a
     * Parcel.
     */
    public String getCard_name() {
        return card_name;
    }

    public AlwaysPersonVO() {
    }

    /**
     * Reads noResult byte, errorMsg, card_id, name, card_type, sele byte, id, default_item int,
     * card_name, user_id, the order writeToParcel uses. Because string, byte and int reads are
     * mixed, a slip in order misreads the raw data itself rather than just swapping two values.
     */
    protected AlwaysPersonVO(Parcel in) {
        this.setNoResult(in.readByte() != 0);
        this.setErrorMsg(in.readString());
        this.card_id = in.readString();
        this.name = in.readString();
        this.card_type = in.readString();
        this.sele = in.readByte() != 0;
        this.id = in.readString();
        this.default_item = in.readInt();
        this.card_name = in.readString();
        this.user_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isNoResult() ? (byte) 1 : (byte) 0);
        dest.writeString(this.getErrorMsg());
        dest.writeString(this.card_id);
        dest.writeString(this.name);
        dest.writeString(this.card_type);
        // sele becomes 1 or 0, and the constructor reads any nonzero byte back as true.
        dest.writeByte(this.sele ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        // default_item is a primitive int written with writeInt, so it cannot carry null and
        // defaults to 0 when unset.
        dest.writeInt(this.default_item);
        dest.writeString(this.card_name);
        dest.writeString(this.user_id);
    }

    public static final Creator<AlwaysPersonVO> CREATOR = new Creator<AlwaysPersonVO>() {
        @Override
        public AlwaysPersonVO createFromParcel(Parcel source) {
            return new AlwaysPersonVO(source);
        }

        @Override
        public AlwaysPersonVO[] newArray(int size) {
            return new AlwaysPersonVO[size];
        }
    };
}
