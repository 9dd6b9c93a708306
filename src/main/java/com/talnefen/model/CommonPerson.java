/*
 * Saved person identity: name, card type and number, default flag and id. Name, the two card
 * fields and the default flag have setters, so an existing instance can be edited in place; id has
 * only a getter and keeps whatever value deserialization or reflection gave it.
 */
package com.talnefen.model;

import java.io.Serializable;

public class CommonPerson implements Serializable {
    private String name;
    private String card_type;
    private String card_no;
    private String default_item;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getDefault_item() {
        return default_item;
    }

    public void setDefault_item(String default_item) {
        this.default_item = default_item;
    }

    public String getId() {
        return id;
    }
}
