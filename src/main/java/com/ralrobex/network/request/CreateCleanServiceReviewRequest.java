/*
 * Holds an order id, a row version and the review text. The constructor stores each argument
 * unchanged, and no accessors are provided.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class CreateCleanServiceReviewRequest implements Serializable {
    private String order_id;
    private String row_version;
    private String review;

    public CreateCleanServiceReviewRequest(String order_id, String row_version, String review) {
        this.order_id = order_id;
        this.row_version = row_version;
        this.review = review;
    }
}
