/*
 * Carries one review of an order: free text, a review type, five rating fields, an anonymity flag
 * and the user id. Every value, ratings and flag included, is a String, so the caller formats
 * numbers such as 1 or 0 before passing them.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CommentOrderRequest implements Serializable {

    /**
     * order_id : xxxx
     * comment : xxxxx
     * review_type : 2
     * clean : 1
     * service : 1
     * facility : 1
     * transport : 1
     * environment : 1
     * anonymous : 0
     * user_id : 1111111111
     */

    private String order_id;
    private String comment;
    private String review_type;
    private String clean;
    private String service;
    private String facility;
    private String transport;
    private String environment;
    private String anonymous;
    private String user_id;

    /**
     * Arguments map by position onto ten String fields; because all share one type, swapping two
     * ratings such as clean and service still compiles.
     */
    public CommentOrderRequest(String order_id, String comment, String review_type, String clean, String service, String facility, String transport, String environment, String anonymous, String user_id) {
        this.order_id = order_id;
        this.comment = comment;
        this.review_type = review_type;
        this.clean = clean;
        this.service = service;
        this.facility = facility;
        this.transport = transport;
        this.environment = environment;
        this.anonymous = anonymous;
        this.user_id = user_id;
    }
}
