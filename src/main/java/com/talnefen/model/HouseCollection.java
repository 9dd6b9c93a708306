package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only entry for a saved house: id, type, image, name, price and tags. tags is a single
 * string rather than a list, and this class does no splitting of it into separate tags.
 */
public class HouseCollection implements Serializable {
    private String house_id;
    private String house_type;
    private String image;
    private String name;
    private String price;
    private String tags;

    public String getHouse_id() {
        return house_id;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTags() {
        return tags;
    }
}
