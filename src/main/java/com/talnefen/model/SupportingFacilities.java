/*
 * Immutable pair of a Tag and an int, both set once by the constructor; there is no setter, so
 * both stay as given.
 */
package com.talnefen.model;

import java.io.Serializable;

public class SupportingFacilities implements Serializable {
    private Tag tag;
    private int res;

    public SupportingFacilities(Tag tag, int res) {
        this.tag = tag;
        this.res = res;
    }

    public Tag getTag() {
        return tag;
    }

    public int getRes() {
        return res;
    }
}
