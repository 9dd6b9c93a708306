/*
 * Read-only summary of a house: type, hotel and house names, images, address, status message,
 * house and hotel ids, and a list of action strings. Only getters exist, so this code never
 * assigns any field.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class BaseHouse implements Serializable {
    private String house_type;
    private String hotel_name;
    private String house_name;
    /**
     * A single String despite the plural name; splitting it into several images is left to the
     * caller.
     */
    private String images;
    private String address;
    /**
     * getAction_list returns this list itself, not a copy, so a caller that edits it changes this
     * object.
     */
    private List<String> action_list;
    private String status_msg;
    private String house_id;
    private String hotel_id;

    public String getHouse_type() {
        return house_type;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getHouse_name() {
        return house_name;
    }

    public String getImages() {
        return images;
    }

    public String getAddress() {
        return address;
    }

    public List<String> getAction_list() {
        return action_list;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }
}
