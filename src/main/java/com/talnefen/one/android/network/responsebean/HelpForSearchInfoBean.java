/*
 * Serializable search-result item extending NoResultVO, holding hotel id, image url, type, name,
 * price and address strings and an int iscount. Java serialization writes NoResultVO's fields only
 * if NoResultVO is itself Serializable; otherwise they are rebuilt by its no-argument constructor.
 */
package com.talnefen.one.android.network.responsebean;

import com.talnefen.one.android.network.model.NoResultVO;
import java.io.Serializable;

public class HelpForSearchInfoBean extends NoResultVO implements Serializable {
    private String hotelid;
    private String img_url;
    private String type;
    private String name;
    private String price;
    /**
     * A primitive int, 0 until set, unlike the string fields, which start as null.
     */
    private int iscount;
    private String address;

    public String getHotelid() {
        return hotelid;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIscount() {
        return iscount;
    }

    public void setIscount(int iscount) {
        this.iscount = iscount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
