package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only recommended-house entry: image, name, price, a single tag string and house id. It has
 * no setters or constructor arguments, so its values come from deserialization or reflection.
 */
public class HouseRecommend implements Serializable {
    private String image;
    private String name;
    private String price;
    private String tag;
    private String house_id;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public String getHouse_id() {
        return house_id;
    }
}
