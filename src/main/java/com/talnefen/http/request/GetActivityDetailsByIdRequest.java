/*
 * Wraps one activity_id string set by the constructor; the field has no getter or setter.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetActivityDetailsByIdRequest implements Serializable {

    /**
     * activity_id : 19f2520c-700b-11e6-b7a6-00163e001317
     */


    private String activity_id;

    public GetActivityDetailsByIdRequest(String activity_id) {
        this.activity_id = activity_id;
    }
}
