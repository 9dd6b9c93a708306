/*
 * Wraps one house_id String, set only by the constructor and never exposed.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetCleaningServiceDepositRequest implements Serializable {

    /**
     * house_id :
     */

    private String house_id;

    public GetCleaningServiceDepositRequest(String house_id) {
        this.house_id = house_id;
    }
}
