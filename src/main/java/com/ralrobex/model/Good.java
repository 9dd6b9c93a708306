package com.ralrobex.model;

/** One line of goods sent with a quote or an order: the good's id and its count as text. The same as G3's. */
public class Good extends com.talnefen.model.Good {

    public Good(String good_id, String count) {
        super(good_id, count);
    }
}
