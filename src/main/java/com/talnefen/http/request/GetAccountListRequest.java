/*
 * Wraps a single id string; it has the same shape as GetAccountDetailRequest.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetAccountListRequest implements Serializable {

    /**
     * id : 78231434
     */

    private String id;

    public GetAccountListRequest(String id) {
        this.id = id;
    }
}
