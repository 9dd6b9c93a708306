/*
 * Serializable pair of doubles with getters only. Values therefore arrive only by deserialization
 * or reflection, and each is 0.0 until set.
 */
package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

public class CalcOrderPriceBean implements Serializable {
    private double cardprice;
    private double orderprice;

    public double getCardprice() {
        return cardprice;
    }

    public double getOrderprice() {
        return orderprice;
    }
}
