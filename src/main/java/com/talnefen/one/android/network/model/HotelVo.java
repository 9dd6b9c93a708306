/*
 * Holds a hotel entry's type, id, name and address as plain strings, with the noResult flag and
 * error message from NoResultVO. It is Serializable, so it travels by Java serialization rather
 * than through a Parcel.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class HotelVo extends NoResultVO implements Serializable {
    private String type;
    private String id;
    private String name;
    private String address;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
