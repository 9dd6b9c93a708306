/*
 * Holds one address and passes it between components as a Parcelable. It keeps free-text detail,
 * ids and names for province, city and district, a nation id, and longitude and latitude.
 * writeToParcel and the Parcel constructor must list the ten fields in the same order, because
 * values are matched by position. Any new field has to be added at the same place on both sides.
 */
package com.talnefen.one.android.model.landlord;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressModel implements Parcelable {
    private String detailAddress;
    private String cityId;
    /**
     * Both coordinates are doubles that default to 0.0. An address whose coordinates were never
     * set therefore reads back as 0,0 rather than as missing.
     */
    private double lng;
    private double lat;
    private String provinceId;
    private String districtId;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String nationId;

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getNationId() {
        return nationId;
    }

    public void setNationId(String nationId) {
        this.nationId = nationId;
    }

    /**
     * Leaves every string field null and both coordinates at 0.0 until the setters fill them.
     */
    public AddressModel() {
    }

    /**
     * Order read is: detail, city id, lng, lat, province id, district id, province name, city
     * name, district name, nation id. This is the order writeToParcel uses.
     */
    protected AddressModel(Parcel in) {
        this.detailAddress = in.readString();
        this.cityId = in.readString();
        // lng is read before lat, as it is written. Swapping only one side would silently exchange
        // the two coordinates, since both are doubles.
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.provinceId = in.readString();
        this.districtId = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
        this.nationId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detailAddress);
        dest.writeString(this.cityId);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeString(this.provinceId);
        dest.writeString(this.districtId);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
        dest.writeString(this.nationId);
    }

    /**
     * Android rebuilds instances through this static CREATOR, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel source) {
            return new AddressModel(source);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };
}
