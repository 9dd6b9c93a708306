/*
 * Holds a house id, a mobile number and a payment type for a deposit payment. Each constructor
 * argument maps onto its snake-case field with no checks.
 */
package com.ralrobex.network.request;

import java.io.Serializable;

public class PayCleaningServiceDepositRequest implements Serializable {

    private String house_id;
    private String mobile;
    private String payment_type;

    public PayCleaningServiceDepositRequest(String houseId, String mobile, String paymentType) {
        this.house_id = houseId;
        this.mobile = mobile;
        this.payment_type = paymentType;
    }
}
