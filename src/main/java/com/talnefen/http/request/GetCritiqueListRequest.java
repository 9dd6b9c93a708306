/*
 * Wraps one house_id String, set only by the constructor and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetCritiqueListRequest implements Serializable {

    /**
     * house_id : 125512865033725
     */

    private String house_id;

    public GetCritiqueListRequest(String house_id) {
        this.house_id = house_id;
    }
}
