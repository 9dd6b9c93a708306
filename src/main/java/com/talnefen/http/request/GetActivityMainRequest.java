/*
 * Wraps one city_code, which the sample shows as a numeric code but the field types as String.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetActivityMainRequest implements Serializable {

    /**
     * city_code : 421001
     */

    private String city_code;

    public GetActivityMainRequest(String city_code) {
        this.city_code = city_code;
    }
}
