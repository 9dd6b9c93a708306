/*
 * Pairs a user id with a house id; both are fixed by the constructor, and nothing in the class
 * reads or changes them afterwards.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CancelFavoriteRequest implements Serializable {


    /**
     * user_id :
     * house_id : 764e803e-876f-11e6-a0c4-00163e001317
     */

    private String user_id;
    private String house_id;

    public CancelFavoriteRequest(String user_id, String house_id) {
        this.user_id = user_id;
        this.house_id = house_id;
    }
}
