package com.talnefen.model;

import java.io.Serializable;

/**
 * Read-only record of one review: five separate rating strings, the reviewer's name and the review
 * text. There are no setters or constructor arguments, so the fields are filled only by Java
 * deserialization or reflection and are read back through the getters.
 */
public class Comment implements Serializable {
    private String clean;
    private String service;
    private String facility;
    private String transport;
    private String environment;
    private String user_name;
    private String comment;

    public String getClean() {
        return clean;
    }

    public String getService() {
        return service;
    }

    public String getFacility() {
        return facility;
    }

    public String getTransport() {
        return transport;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getComment() {
        return comment;
    }
}
