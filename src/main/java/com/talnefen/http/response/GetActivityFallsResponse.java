/*
 * Read-only activity entry with type, link, id, title and an image string, plus the image's width
 * and height.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class GetActivityFallsResponse implements Serializable {
    private String activity_type;
    private String activity_url;
    private String activity_id;
    /**
     * Primitive ints, so absent values read as 0; an aspect ratio built by dividing by image_width
     * or image_height needs a zero check first.
     */
    private int image_width;
    private int image_height;
    private String activity_image;
    private String activity_title;

    public String getActivity_type() {
        return activity_type;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public int getImage_width() {
        return image_width;
    }

    public int getImage_height() {
        return image_height;
    }

    public String getActivity_image() {
        return activity_image;
    }

    public String getActivity_title() {
        return activity_title;
    }
}
