/*
 * Read-only detail of one activity: id, title, text, top and text images, a coupon_have value and
 * a list of AcitvityHouse entries. Each entry holds an image, a title, a minimum price, tags, an
 * id and a house type. Every leaf value is a string.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class ActivityDetail implements Serializable {
    private String activity_id;
    private String top_image;
    private String text_image;
    /**
     * A String rather than a boolean, so callers compare its text instead of testing it as true or
     * false.
     */
    private String coupon_have;
    /**
     * Never initialised here, so it starts null; getAcitvity_houses returns the stored list
     * itself, so edits to the result change this object.
     */
    private List<AcitvityHouse> acitvity_houses;
    private String activity_text;
    private String acitvity_title;

    public String getActivity_id() {
        return activity_id;
    }

    public String getTop_image() {
        return top_image;
    }

    public String getText_image() {
        return text_image;
    }

    public String getCoupon_have() {
        return coupon_have;
    }

    public List<AcitvityHouse> getAcitvity_houses() {
        return acitvity_houses;
    }

    public String getActivity_text() {
        return activity_text;
    }

    public String getAcitvity_title() {
        return acitvity_title;
    }

    /**
     * Static and Serializable, so the list can be written out with its parent; min_price is text,
     * so sorting by price needs parsing first.
     */
    public static class AcitvityHouse implements Serializable {
        private String image;
        private String title;
        private String min_price;
        private String tags;
        private String id;
        private String house_type;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getTags() {
            return tags;
        }

        public String getId() {
            return id;
        }

        public String getHouse_type() {
            return house_type;
        }
    }
}
