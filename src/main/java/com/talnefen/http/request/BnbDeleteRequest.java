/*
 * Holds the house id to delete, stored as passed without validation.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class BnbDeleteRequest implements Serializable {
    private String house_id;

    public BnbDeleteRequest(String house_id) {
        this.house_id = house_id;
    }
}
