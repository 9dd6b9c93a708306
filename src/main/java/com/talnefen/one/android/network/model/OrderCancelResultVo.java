/*
 * Wraps one result string, set through the only constructor or the setter; there is no no-argument
 * constructor.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class OrderCancelResultVo implements Serializable {
    private String result;

    public OrderCancelResultVo(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
