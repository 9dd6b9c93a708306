/*
 * Holds one room listing, with its hotel, status and sale fields kept as strings, and turns the
 * status code into a display label. It is also Parcelable: writeToParcel writes the twelve fields
 * declared here as strings in declaration order, and the Parcel constructor reads them back in the
 * same order, with CREATOR handing parcels to that constructor. Keep both lists in step when
 * fields change.
 */
package com.talnefen.one.android.network.responsebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnefen.one.android.network.model.NoResultVO;

public class FindAllRoomBbBean extends NoResultVO implements Parcelable {

    private String id;
    private String max_guest_num;
    private String status;
    private String address;
    private String hotel_name;
    private String name;
    private String userid;
    private String type;
    private String room_num;
    private String url;
    private String on_sale_flag;
    private String on_sale_time;

    public FindAllRoomBbBean() {
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMax_guest_num() {
        return max_guest_num;
    }

    public void setMax_guest_num(String max_guest_num) {
        this.max_guest_num = max_guest_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_num() {
        return room_num;
    }

    public void setRoom_num(String room_num) {
        this.room_num = room_num;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOn_sale_flag() {
        return on_sale_flag;
    }

    public void setOn_sale_flag(String on_sale_flag) {
        this.on_sale_flag = on_sale_flag;
    }

    public String getOn_sale_time() {
        return on_sale_time;
    }

    public void setOn_sale_time(String on_sale_time) {
        this.on_sale_time = on_sale_time;
    }

    // Maps the room status code to its display label
    public String getStatusDesp(){
        // Starts with the fallback label, so any code outside the four cases, such as "00" or "",
        // falls through the switch and returns it unchanged.
        String result = "未知";
        // A String switch calls status.hashCode() first, so status must be non-null here or a
        // NullPointerException is thrown; matching is exact, so "1" does not match "01".
        switch (status){
            case "10":
                result = "出租中";
                break;
            case "01":
                result = "待审核";
                break;
            // Tracing "20": it fails "10" and "01", matches this case, sets result and breaks to
            // the return.
            case "20":
                result = "已下线";
                break;
            case "90":
                result = "审核未通过";
                break;
        }
        return result;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All twelve values are strings, so writeString is used throughout, and this order is the
        // format the constructor below expects.
        dest.writeString(this.id);
        dest.writeString(this.max_guest_num);
        dest.writeString(this.status);
        dest.writeString(this.address);
        dest.writeString(this.hotel_name);
        dest.writeString(this.name);
        dest.writeString(this.userid);
        dest.writeString(this.type);
        dest.writeString(this.room_num);
        dest.writeString(this.url);
        dest.writeString(this.on_sale_flag);
        dest.writeString(this.on_sale_time);
    }

    /**
     * Mirrors writeToParcel field by field. Swapping two reads, say status and address, would
     * silently put the address into status and change what getStatusDesp returns.
     */
    protected FindAllRoomBbBean(Parcel in) {
        this.id = in.readString();
        this.max_guest_num = in.readString();
        this.status = in.readString();
        this.address = in.readString();
        this.hotel_name = in.readString();
        this.name = in.readString();
        this.userid = in.readString();
        this.type = in.readString();
        this.room_num = in.readString();
        this.url = in.readString();
        this.on_sale_flag = in.readString();
        this.on_sale_time = in.readString();
    }

    /**
     * The platform locates the factory for this Parcelable type through this public static final
     * CREATOR.
     */
    public static final Creator<FindAllRoomBbBean> CREATOR = new Creator<FindAllRoomBbBean>() {
        @Override
        public FindAllRoomBbBean createFromParcel(Parcel source) {
            return new FindAllRoomBbBean(source);
        }

        @Override
        public FindAllRoomBbBean[] newArray(int size) {
            return new FindAllRoomBbBean[size];
        }
    };
}
