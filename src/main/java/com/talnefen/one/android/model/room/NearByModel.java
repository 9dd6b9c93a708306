/*
 * Pairs an int picture value with a category string, both fixed by the constructor. It is
 * Serializable.
 */
package com.talnefen.one.android.model.room;

import java.io.Serializable;

public class NearByModel implements Serializable {
    private int picture;
    private String category;

    public NearByModel(int picture, String category) {
        this.picture = picture;
        this.category = category;
    }

    public int getPicture() {
        return picture;
    }

    public String getCategory() {
        return category;
    }
}
