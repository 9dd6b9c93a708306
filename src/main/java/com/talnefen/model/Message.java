/*
 * One message entry: title, content, time, a sub type, an order id, a link, an id and union id,
 * plus its read flag. Every field is read-only except read, which the setter lets the app change
 * locally without touching the others.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Message implements Serializable {
    /**
     * The read flag is stored as a string like the rest, so compare it with equals, not by
     * identity.
     */
    private String read;
    private String title;
    private String datetime;
    private String content;
    private String sub_type;
    private String order_id;
    private String link_url;
    private String id;
    private String union_id;

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getTitle() {
        return title;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getContent() {
        return content;
    }

    public String getSub_type() {
        return sub_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getId() {
        return id;
    }

    public String getUnion_id() {
        return union_id;
    }
}
