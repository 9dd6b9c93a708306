/*
 * Links a user id to an outside account given by open id and third type; the constructor takes
 * them in that order and stores each unchanged.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class BindThirdAccountRequest implements Serializable {
    private String user_id;
    private String open_id;
    private String third_type;

    public BindThirdAccountRequest(String user_id, String open_id, String third_type) {
        this.user_id = user_id;
        this.open_id = open_id;
        this.third_type = third_type;
    }
}
