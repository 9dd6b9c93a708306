/*
 * Wraps one user_id String; unlike the classes around it, it does not implement Serializable.
 */
package com.talnefen.http.request;

public class GetFavoriteListByUserIdRequest {

    /**
     * user_id :
     */

    private String user_id;

    public GetFavoriteListByUserIdRequest(String user_id) {
        this.user_id = user_id;
    }
}
