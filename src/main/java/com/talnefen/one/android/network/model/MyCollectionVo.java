/*
 * Parcelable bean with eighteen private fields behind getter and setter pairs. writeToParcel and
 * the Parcel constructor serialise them in one fixed order that differs from the declaration
 * order: favorite_num and isrecommend, declared in the middle of the class, go last. What matters
 * is that writer and reader agree on order and type, so any field change must be made in both.
 * CREATOR rebuilds instances from a parcel.
 */
package com.talnefen.one.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCollectionVo implements Parcelable {

    /**
     * Stored as a String, while favorite_num and iscount are int and score is a float; callers
     * reading a count from this field must parse it.
     */
    private String comment_num;
    private String img_url;
    private String city_id;
    private String price;
    private String address;
    private String transports_ids;
    private String hotelid;
    private String name;
    /**
     * A float, written with writeFloat and read with readFloat; it reads 0.0 when never set.
     */
    private float score;
    private String area_ids;
    private int iscount;
    private String type;
    private String hstatus;
    /**
     * coordinate is held alongside separate latitude and longitude strings; the class never
     * derives one from the others, so each must be set on its own.
     */
    private String coordinate;
    private String latitude;
    private String longitude;

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public int getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }

    public String getIsrecommend() {
        return isrecommend;
    }

    public void setIsrecommend(String isrecommend) {
        this.isrecommend = isrecommend;
    }

    /**
     * Declared after some of the accessors that use them; Java allows this, since a field's
     * position in the class body does not affect access from its methods.
     */
    private int favorite_num;
    private String isrecommend;


    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTransports_ids() {
        return transports_ids;
    }

    public void setTransports_ids(String transports_ids) {
        this.transports_ids = transports_ids;
    }

    public String getHotelid() {
        return hotelid;
    }

    public void setHotelid(String hotelid) {
        this.hotelid = hotelid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public int getIscount() {
        return iscount;
    }

    public void setIscount(int iscount) {
        this.iscount = iscount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHstatus() {
        return hstatus;
    }

    public void setHstatus(String hstatus) {
        this.hstatus = hstatus;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comment_num);
        dest.writeString(this.img_url);
        dest.writeString(this.city_id);
        dest.writeString(this.price);
        dest.writeString(this.address);
        dest.writeString(this.transports_ids);
        dest.writeString(this.hotelid);
        dest.writeString(this.name);
        // The only float in the stream; reading it back with any other Parcel method would shift
        // every field after it.
        dest.writeFloat(this.score);
        dest.writeString(this.area_ids);
        dest.writeInt(this.iscount);
        dest.writeString(this.type);
        dest.writeString(this.hstatus);
        dest.writeString(this.coordinate);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        // These two are written last, after longitude, and the constructor reads them last as
        // well.
        dest.writeInt(this.favorite_num);
        dest.writeString(this.isrecommend);
    }

    /**
     * Empty constructor for building an instance in code; Strings start null, ints 0 and score
     * 0.0.
     */
    public MyCollectionVo() {
    }

    protected MyCollectionVo(Parcel in) {
        this.comment_num = in.readString();
        this.img_url = in.readString();
        this.city_id = in.readString();
        this.price = in.readString();
        this.address = in.readString();
        this.transports_ids = in.readString();
        this.hotelid = in.readString();
        this.name = in.readString();
        this.score = in.readFloat();
        this.area_ids = in.readString();
        this.iscount = in.readInt();
        this.type = in.readString();
        this.hstatus = in.readString();
        this.coordinate = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        // Reads must mirror the write sequence one for one; if writeToParcel gains a field, add
        // its read at the matching position here.
        this.favorite_num = in.readInt();
        this.isrecommend = in.readString();
    }

    public static final Parcelable.Creator<MyCollectionVo> CREATOR = new Parcelable.Creator<MyCollectionVo>() {
        @Override
        public MyCollectionVo createFromParcel(Parcel source) {
            return new MyCollectionVo(source);
        }

        @Override
        public MyCollectionVo[] newArray(int size) {
            return new MyCollectionVo[size];
        }
    };
}
