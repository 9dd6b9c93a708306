package com.talnefen.model;

import java.io.Serializable;

/**
 * Immutable triple of name, card type and card number. The constructor takes name, card_type,
 * card_no, while the fields are declared name, card_no, card_type, so keep the argument order
 * straight.
 */
public class IdentifyInfo implements Serializable {
    private String name;
    private String card_no;
    private String card_type;

    public IdentifyInfo(String name, String card_type, String card_no) {
        this.name = name;
        this.card_type = card_type;
        this.card_no = card_no;
    }

    public String getName() {
        return name;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getCard_type() {
        return card_type;
    }
}
