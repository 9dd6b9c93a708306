/*
 * Serializable holder of strings for one community activity item: url, title, id, image and
 * img_url1. url, title and id can be reassigned through setters. image and img_url1 have getters
 * only, so they come from deserialization or reflection.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

public class CommunityActivityBean implements Serializable {
    private String url;
    private String title;
    private String id;
    private String image;
    private String img_url1;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public String getImg_url1() {
        return img_url1;
    }
}
