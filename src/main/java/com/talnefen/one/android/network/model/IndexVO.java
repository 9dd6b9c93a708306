/*
 * Groups a name with a list of MyCollectionVo entries in hotelBbDetails; that list has no setter
 * and is null until filled.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;
import java.util.List;

public class IndexVO implements Serializable {
    private List<MyCollectionVo> hotelBbDetails;
    private String name;

    public List<MyCollectionVo> getHotelBbDetails() {
        return hotelBbDetails;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
