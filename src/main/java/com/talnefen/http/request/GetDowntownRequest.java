/*
 * Wraps one city_code String, set only by the constructor, with no accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetDowntownRequest implements Serializable {

    /**
     * city_code : 421000
     */


    private String city_code;

    public GetDowntownRequest(String city_code) {
        this.city_code = city_code;
    }
}
