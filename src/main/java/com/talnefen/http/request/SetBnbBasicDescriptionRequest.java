/*
 * Sets a house's title, description and facility list, each stored as passed.
 */
package com.talnefen.http.request;

import com.talnefen.model.Facility;
import java.io.Serializable;
import java.util.List;

public class SetBnbBasicDescriptionRequest implements Serializable {
    private String house_id;
    private String title;
    private String description;
    /**
     * The list reference is kept, not copied, so later changes by the caller appear in this
     * request; Java serialization also needs every Facility in it to be serializable.
     */
    private List<Facility> facility_info;

    public SetBnbBasicDescriptionRequest(String house_id, String title, String description, List<Facility> facility_info) {
        this.house_id = house_id;
        this.title = title;
        this.description = description;
        this.facility_info = facility_info;
    }
}
