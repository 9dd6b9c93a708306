/*
 * Carries a user id and an activity id, set only by the constructor and exposed through no getter
 * or setter.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class BindActivityCouponRequest implements Serializable {

    /**
     * activity_id : 999df7dc-767f-11e6-9f6e-00163e001317
     * user_id :
     */

    private String user_id;
    private String activity_id;

    public BindActivityCouponRequest(String user_id, String activity_id) {
        this.user_id = user_id;
        this.activity_id = activity_id;
    }
}
