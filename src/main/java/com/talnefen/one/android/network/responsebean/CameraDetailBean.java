/*
 * Serializable holder for a name, an icon reference and a url. Each is a plain string with a
 * getter and setter, and no checks are made on content.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

public class CameraDetailBean implements Serializable {
    private String name;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
