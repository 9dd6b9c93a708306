package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Read-only house search hit: id, type, image list, name, price, tags, score, critique count and
 * coordinates. Only images is a list, while tags stays one string. Price, score, count and
 * coordinates are strings, so sorting or mapping results needs parsing first.
 */
public class HouseSearch implements Serializable {
    private String id;
    private String type;
    /**
     * getImages returns this list itself, not a copy.
     */
    private List<String> images;
    private String name;
    private String price;
    private String tags;
    private String score;
    private String critique_count;
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public List<String> getImages() {
        return images;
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

    public String getScore() {
        return score;
    }

    public String getCritique_count() {
        return critique_count;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
