/*
 * Holds a third type and open id pair; the constructor takes third type first, then open id.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CheckThirdExistRequest implements Serializable {
    private String third_type;
    private String open_id;

    public CheckThirdExistRequest(String third_type, String open_id) {
        this.third_type = third_type;
        this.open_id = open_id;
    }
}
