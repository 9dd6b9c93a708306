/*
 * Has the same two fields as BindActivityCouponRequest, user_id and activity_id, set only by the
 * constructor and never exposed through accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CheckBindActivityCouponRequest implements Serializable {

    /**
     * activity_id : xxxx
     * user_id :
     */

    private String user_id;
    private String activity_id;

    public CheckBindActivityCouponRequest(String user_id, String activity_id) {
        this.user_id = user_id;
        this.activity_id = activity_id;
    }
}
