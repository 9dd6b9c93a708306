/*
 * Wraps one house_id String, set once by the constructor and otherwise unreachable.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetBnbDetailByIdRequest implements Serializable {

    /**
     * house_id : 125250289938357
     */

    private String house_id;

    public GetBnbDetailByIdRequest(String house_id) {
        this.house_id = house_id;
    }
}
