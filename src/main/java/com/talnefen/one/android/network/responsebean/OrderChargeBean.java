/*
 * Serializable holder of a Charge object and a payId string. Serializing it also requires Charge
 * to be serializable.
 */
package com.talnefen.one.android.network.responsebean;

import com.talnefen.one.android.network.model.Charge;
import java.io.Serializable;

public class OrderChargeBean implements Serializable {
    private Charge charge;
    private String payId;

    public Charge getCharge() {
        return charge;
    }

    public String getPayId() {
        return payId;
    }
}
