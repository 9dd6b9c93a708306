/*
 * Holds only an order number string, readable through a getter and never set here.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Charge implements Serializable {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
