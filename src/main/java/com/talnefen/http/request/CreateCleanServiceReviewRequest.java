/*
 * Holds an order id, a row_version and a review text; the constructor sets all three, and nothing
 * else in the class touches them.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CreateCleanServiceReviewRequest implements Serializable {

    /**
     * order_id : xxxx
     * row_version : xxxxx
     * review (注释字段)	String		退洗评论
     */

    private String order_id;
    private String row_version;
    private String review;


    public CreateCleanServiceReviewRequest(String order_id, String row_version, String review) {
        this.order_id = order_id;
        this.row_version = row_version;
        this.review = review;
    }


}
