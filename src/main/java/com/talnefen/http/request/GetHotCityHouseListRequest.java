/*
 * Wraps one hotcity_id String, set only by the constructor and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetHotCityHouseListRequest implements Serializable {

    /**
     * hotcity_id :
     */

    private String hotcity_id;

    public GetHotCityHouseListRequest(String hotcity_id) {
        this.hotcity_id = hotcity_id;
    }
}
