/*
 * Serializable holder with an id, a type, an ordering key, a name, an address and a nested
 * HotelBean under json_txt. It has the same layout as ReleaseBbBean but carries a HotelBean
 * payload.
 */
package com.talnefen.one.android.network.requestbean.landlord.hotel;

import java.io.Serializable;

public class ReleaseHotelBean implements Serializable {
    private String id;
    private String type;
    private String order_by;
    /**
     * This object is serialized along with its holder, so HotelBean must implement Serializable
     * for writeObject to succeed.
     */
    private HotelBean json_txt;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public HotelBean getJson_txt() {
        return json_txt;
    }

    public void setJson_txt(HotelBean json_txt) {
        this.json_txt = json_txt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
