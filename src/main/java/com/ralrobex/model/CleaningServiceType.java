package com.ralrobex.model;

/** A cleaning service type (id and name), the same as G3's. */
public class CleaningServiceType extends com.talnefen.model.CleaningServiceType {

    public CleaningServiceType(String id, String name) {
        super(id, name);
    }
}
