package com.talnefen.model;

import java.io.Serializable;

/**
 * Mutable district id and name, tagged with the name of its city.
 */
public class District implements Serializable {
    private String name;
    private String id;
    private String city_name;

    /**
     * The no-argument form leaves every field null until the setters fill them.
     */
    public District() {
    }

    /**
     * city_name can be set only here, since it has neither a getter nor a setter.
     */
    public District(String city_name, String name, String id) {
        this.city_name = city_name;
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
