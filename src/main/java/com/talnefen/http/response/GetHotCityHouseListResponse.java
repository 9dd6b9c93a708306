/*
 * Read-only house entry holding id, type, image, name, price and tags, all as strings, so price
 * stays unparsed text and any numeric use needs conversion by the caller.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class GetHotCityHouseListResponse implements Serializable {
    private String id;
    private String house_type;
    private String image;
    private String name;
    private String price;
    private String tags;

    public String getId() {
        return id;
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
