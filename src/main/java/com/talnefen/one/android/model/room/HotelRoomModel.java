package com.talnefen.one.android.model.room;

import java.io.Serializable;

public class HotelRoomModel implements Serializable {
    private String pic;
    private String name;
    private String tag1;
    private String tag2;
    private String price;

    public HotelRoomModel(String pic, String name, String tag1, String tag2, String price) {
        this.pic = pic;
        this.name = name;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
