/*
 * Read-only activity record of type, link, id and image string; with no setters or constructor,
 * this code never assigns its fields, so they start null.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class GetActivityMainResponse implements Serializable {
    private String activity_type;
    private String activity_url;
    private String activity_id;
    private String activity_image;

    public String getActivity_type() {
        return activity_type;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_image() {
        return activity_image;
    }
}
