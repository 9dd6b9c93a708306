/*
 * Stores a user id, a type string and a house id, set in that order by the constructor, with no
 * accessors.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CreateFavoriteRequest implements Serializable {

    /**
     * user_id :
     * type : bnb
     * house_id : 51242
     */

    private String user_id;
    private String type;
    private String house_id;

    public CreateFavoriteRequest(String user_id, String type, String house_id) {
        this.user_id = user_id;
        this.type = type;
        this.house_id = house_id;
    }
}
