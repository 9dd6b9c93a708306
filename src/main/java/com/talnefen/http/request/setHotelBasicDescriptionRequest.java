/*
 * Sets a hotel's name, description and facility list for the given id, each stored as passed.
 */
package com.talnefen.http.request;

import com.talnefen.model.Facility;
import java.io.Serializable;
import java.util.List;

public class setHotelBasicDescriptionRequest implements Serializable {
    private String id;
    private String name;
    private String description;
    /**
     * The caller's list is kept by reference, not copied; Java serialization needs each Facility
     * in it to be serializable.
     */
    private List<Facility> facility_info;

    public setHotelBasicDescriptionRequest(String id, String name, String description, List<Facility> facility_info) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.facility_info = facility_info;
    }
}
