/*
 * Wraps a single id string supplied to the constructor; no accessors exist.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetAccountDetailRequest implements Serializable {

    /**
     * id : 123
     */

    private String id;

    public GetAccountDetailRequest(String id) {
        this.id = id;
    }

}
