/*
 * A stored address with a recipient, a phone, a zip code, province, city and district, and a
 * default_item marker, passed as a Parcelable. Besides its own nine fields, it writes the
 * no-result flag and error message it inherits from NoResultVO, so both survive the trip. The
 * inherited values go first in the Parcel, then the nine fields, and the Parcel constructor reads
 * them back in exactly that sequence.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlwaysAddressVO extends NoResultVO implements Parcelable {
    private String id;
    private String address;
    private String recipients;
    private String telephone;
    private String default_item;
    /**
     * default_item is kept as a string; nothing in this class interprets its value.
     */
    private String zipcode;
    private String province;
    private String city;
    private String district;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDefault_item() {
        return default_item;
    }

    public void setDefault_item(String default_item) {
        this.default_item = default_item;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * Leaves every own field null.
     */
    public AlwaysAddressVO() {
    }

    /**
     * Restores the inherited flag and error message first through NoResultVO's setters, then the
     * nine own fields. This matches writeToParcel value for value.
     */
    protected AlwaysAddressVO(Parcel in) {
        // Any nonzero byte restores the no-result flag as true.
        this.setNoResult(in.readByte() != 0);
        this.setErrorMsg(in.readString());
        this.id = in.readString();
        this.address = in.readString();
        this.recipients = in.readString();
        this.telephone = in.readString();
        this.default_item = in.readString();
        this.zipcode = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited flag and error message must stay ahead of the own fields. Moving them on
        // one side only would shift every later value by position.
        dest.writeByte(this.isNoResult() ? (byte) 1 : (byte) 0);
        dest.writeString(this.getErrorMsg());
        dest.writeString(this.id);
        dest.writeString(this.address);
        dest.writeString(this.recipients);
        dest.writeString(this.telephone);
        dest.writeString(this.default_item);
        dest.writeString(this.zipcode);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
    }

    /**
     * Android finds this static CREATOR to rebuild addresses and address arrays from a Parcel.
     */
    public static final Creator<AlwaysAddressVO> CREATOR = new Creator<AlwaysAddressVO>() {
        @Override
        public AlwaysAddressVO createFromParcel(Parcel source) {
            return new AlwaysAddressVO(source);
        }

        @Override
        public AlwaysAddressVO[] newArray(int size) {
            return new AlwaysAddressVO[size];
        }
    };
}
