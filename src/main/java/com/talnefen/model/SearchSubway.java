/*
 * Read-only entry pairing a station with its line and an id; nothing in the class assigns these
 * fields.
 */
package com.talnefen.model;

import java.io.Serializable;

public class SearchSubway implements Serializable {
    private String station;
    private String line;
    private String id;

    public String getStation() {
        return station;
    }

    public String getLine() {
        return line;
    }

    public String getId() {
        return id;
    }
}
