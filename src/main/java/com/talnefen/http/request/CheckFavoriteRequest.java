/*
 * Carries a user id and a house id as Strings; the sample house_id in the comment is numeric, but
 * the field stays a String.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CheckFavoriteRequest implements Serializable {

    /**
     * house_id : 10041
     * user_id :
     */


    private String user_id;
    private String house_id;

    public CheckFavoriteRequest(String user_id, String house_id) {
        this.user_id = user_id;
        this.house_id = house_id;
    }
}
