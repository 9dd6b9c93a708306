/*
 * Carries only the user id for which order counts are requested.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetOrderCountByStatusRequest implements Serializable {
    private String user_id;

    public GetOrderCountByStatusRequest(String user_id) {
        this.user_id = user_id;
    }
}
