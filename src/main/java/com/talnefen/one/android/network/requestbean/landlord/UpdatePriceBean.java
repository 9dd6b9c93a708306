/*
 * Serializable holder that pairs an id with a list of PriceBean entries. The list is stored and
 * returned as the same reference, not copied.
 */
package com.talnefen.one.android.network.requestbean.landlord;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdatePriceBean implements Serializable {
    private String id;
    private ArrayList<PriceBean> price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<PriceBean> getPrice() {
        return price;
    }

    public void setPrice(ArrayList<PriceBean> price) {
        this.price = price;
    }
}
