/*
 * Read-only city entry with a name, its full-letter and first-letter strings, an id and a letter
 * flag.
 */
package com.talnefen.model;

import java.io.Serializable;

public class CityLetter implements Serializable {
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean letter;
    private String name;
    private String allLetter;
    private String firstLetter;
    private String id;

    public boolean isLetter() {
        return letter;
    }

    public String getName() {
        return name;
    }

    public String getAllLetter() {
        return allLetter;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getId() {
        return id;
    }
}
