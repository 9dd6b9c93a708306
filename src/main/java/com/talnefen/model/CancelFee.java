/*
 * Carries three amounts for a cancellation, all Strings set together by the constructor.
 */
package com.talnefen.model;

import java.io.Serializable;

public class CancelFee implements Serializable {

    /**
     * Arguments are taken in the order payment, refund, cancel. All three are Strings, so swapping
     * two still compiles.
     */
    public CancelFee(String payment_amount, String refund_amount, String cancel_amount) {
        this.payment_amount = payment_amount;
        this.refund_amount = refund_amount;
        this.cancel_amount = cancel_amount;
    }

    /**
     * payment_amount : 321
     * refund_amount : 123.6
     * cancel_amount : 123.6
     */

    private String payment_amount;//已付金额
    private String refund_amount; //申请退款金额
    /**
     * In the sample, 321 was paid while refund_amount and cancel_amount are both 123.6. Storing
     * text keeps the decimal exactly as sent.
     */
    private String cancel_amount;//退款金额

    public String getPayment_amount() {
        return payment_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getCancel_amount() {
        return cancel_amount;
    }

    public void setCancel_amount(String cancel_amount) {
        this.cancel_amount = cancel_amount;
    }
}
