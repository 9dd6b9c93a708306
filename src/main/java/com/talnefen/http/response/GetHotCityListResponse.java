/*
 * Read-only city entry with an image, a city name and an id, all strings exposed only through
 * getters.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class GetHotCityListResponse implements Serializable {
    private String image;
    private String city_name;
    private String id;

    public String getImage() {
        return image;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getId() {
        return id;
    }
}
