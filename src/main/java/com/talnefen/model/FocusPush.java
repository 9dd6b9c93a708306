package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only entry holding an id, an image URL, and an activity type, URL and id. The class does no
 * checking, so the three activity fields may arrive in any combination.
 */
public class FocusPush implements Serializable {
    private String id;
    private String activity_type;
    private String activity_url;
    private String activity_id;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getImage_url() {
        return image_url;
    }
}
