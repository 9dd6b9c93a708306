/*
 * Pairs a user id with a house id; both are Strings set by the constructor, with no getter or
 * setter.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class GetBnbHouseByIdRequest implements Serializable {

    /**
     * user_id :
     * house_id : 123456
     */

    private String user_id;
    private String house_id;

    public GetBnbHouseByIdRequest(String user_id, String house_id) {
        this.user_id = user_id;
        this.house_id = house_id;
    }


}
