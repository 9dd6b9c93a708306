/*
 * Wraps one hotcity_id string set by the constructor, with no getter or setter.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetActivityFallsRequest implements Serializable {

    /**
     * hotcity_id : xxxxx
     */

    private String hotcity_id;

    public GetActivityFallsRequest(String hotcity_id) {
        this.hotcity_id = hotcity_id;
    }
}
