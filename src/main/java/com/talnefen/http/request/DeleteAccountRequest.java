/*
 * Wraps one id string, set by the constructor and never exposed again.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class DeleteAccountRequest implements Serializable {

    /**
     * id :
     */

    private String id;

    public DeleteAccountRequest(String id) {
        this.id = id;
    }
}
