/*
 * Wraps a single mobile string taken by the constructor, with no accessors, so only reflection or
 * serialization can read it.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class CheckCleaningServiceOrderNeedPaymentRequest implements Serializable {

    /**
     * mobile :
     */

    private String mobile;



    public  CheckCleaningServiceOrderNeedPaymentRequest(String mobile) {
        this.mobile = mobile;
    }
}
